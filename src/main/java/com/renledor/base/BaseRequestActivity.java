/*
 * Activity base for screens built around a request: onCreate runs init and then request. The
 * callback from getOnResult passes each result to layout and then animation, and a failed result
 * also shows the server_fail string as a toast afterwards.
 */
package com.renledor.base;

import android.os.Bundle;
import android.view.View;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.listener.ViewClickListener;
import com.renledor.util.AppGlobals;

public abstract class BaseRequestActivity<T> extends BaseActivity implements ViewClickListener {
    protected View clickView;

    /**
     * One callback instance per activity, so every request made with getOnResult reports to the
     * same layout and animation.
     */
    private ApiClient.ResultCallback<T> onResult = new ApiClient.ResultCallback<T>() {
        @Override
        public void onResult(boolean isSuccess, T response) {
            layout(isSuccess, response);
            animation(isSuccess, response);
            if (! isSuccess) {
                String msg = getResources().getString(R.string.server_fail);
                AppGlobals.toaster.showToast(msg);

            }
        }
    };

    /**
     * Sets the current context on the shared callback before returning it, so call it only after
     * onCreate.
     */
    protected ApiClient.ResultCallback<T> getOnResult() {
        onResult.context = context;
        return onResult;
    }

    @Override
    public void onClick(View v) {
        clickView  = v;
        click(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            init();
            request();
        } catch (Exception e) {e.printStackTrace();}
    }



    public abstract void click(int id);

    /**
     * 리소스 초기화
     */
    public abstract void init();

    /**
     * 데이터 요청
     */
    public abstract void request();

    /**
     * 요청 후 UI초기화 (애니메이션)
     */
    protected void animation(boolean isSuccess, T response) {}

    public abstract void layout(boolean isSuccess, T response);
}
