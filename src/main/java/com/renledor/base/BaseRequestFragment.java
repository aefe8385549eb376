/*
 * Fragment version of BaseRequestActivity: onCreateView builds the view with init and starts
 * request, and the callback from getOnResult passes each result to layout and then animation.
 * Unlike the activity version, failure shows no toast, and exceptions from layout or animation are
 * printed and swallowed.
 */
package com.renledor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renledor.api.ApiClient;
import com.renledor.listener.ViewClickListener;

public abstract class BaseRequestFragment<T> extends BaseFragment implements ViewClickListener {
    protected View clickView;
    private ApiClient.ResultCallback<T> onResult = new ApiClient.ResultCallback<T>() {
        @Override
        public void onResult(boolean isSuccess, T response) {
            try {

                layout(isSuccess, response);
                animation(isSuccess, response);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the single shared callback after setting its context to the fragment's current
     * context, which is null before attachment.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If init throws, request is skipped and super's view is returned.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        try {
            v = init(inflater, container);
            request();
        } catch (Exception e) {e.printStackTrace();}
        return v;
    }

    public abstract void click(int id);
    protected void animation(boolean isSuccess, T response) {}
    /**
     * 리소스 초기화
     */
    public abstract View init(LayoutInflater inflater, ViewGroup container);

    /**
     * UI 초기화
     * 부분적 데이터 요청이므로 데이터 요청전 초기틀만 짜놓는다
     */
    public abstract void layout(boolean isSuccess, T response);

    /**
     * 데이터 요청
     */
    public abstract void request();
}
