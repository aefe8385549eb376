/*
 * Shows a title-less, full-width menu dialog with a transparent background and reports which menu
 * item was tapped. Callers chain with(context).setOK(listener) and then show it. Any click closes
 * the dialog and passes the clicked view id to the listener.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.SelectMenuDialogBinding;
import com.renledor.listener.IdClickListener;

public class SelectMenuDialog extends BaseDialog {

    private SelectMenuDialogBinding bind;
    private IdClickListener onOK;

    public SelectMenuDialog(Context context) {
        super(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_menu, null, false);

        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The dialog is its own click handler, so every click bound in the layout lands in click
        // below.
        bind.setClickListener(this);
    }

    public static SelectMenuDialog with(Context context) {
        return new SelectMenuDialog(context);
    }

    /**
     * The dialog closes on every click, and the id is forwarded only when a listener was set; with
     * none, a tap just dismisses it.
     */
    @Override
    public void click(int id) {
        dismiss();

        if (onOK != null) onOK.onClick(id);

    }

    public SelectMenuDialog setOK(IdClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
