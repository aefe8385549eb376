/*
 * Adds click dispatch and a fixed setup order to BaseActivity: onCreate calls init, layout and
 * animation in turn, and onClick records the view and passes its id to click. Pausing marks
 * AppGlobals not ready and resets its session id, and resuming marks it ready.
 */
package com.renledor.base;

import android.os.Bundle;
import android.view.View;

import com.renledor.listener.ViewClickListener;
import com.renledor.util.AppGlobals;

public abstract class BaseClickActivity extends BaseActivity implements ViewClickListener {
    protected View clickView;

    @Override
    public void onClick(View v) {
        clickView  = v;
        click(v.getId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception in any step is printed and swallowed, which skips the later steps while the
        // activity stays open.
        try {
            init();
            layout();
            animation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void click(int id);
    public abstract void init();
    public abstract void layout();
    protected void animation() {}

    @Override
    protected void onPause() {
        super.onPause();
        AppGlobals.isReady = false;
        AppGlobals.resetSessionId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppGlobals.isReady = true;
    }
}
