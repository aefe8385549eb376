/*
 * Dialog base that keeps its context in ctx and routes view clicks by id to click, recording the
 * clicked view in clickView.
 */
package com.renledor.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renledor.listener.ViewClickListener;

public abstract class BaseDialog extends Dialog implements ViewClickListener {
    protected Context ctx;
    protected View clickView;

    public BaseDialog(Context context) {
        super(context);
        ctx = context;
    }

    @Override
    public void onClick(View v) {
        clickView = v;
        click(v.getId());
    }

    public abstract void click(int id);
}
