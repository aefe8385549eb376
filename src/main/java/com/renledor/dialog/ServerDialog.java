/*
 * Shows a single-button notice from the dialog_server layout where both the OK button and the back
 * key lead to the same callback. The constructor builds a title-less, full-width, transparent
 * window and registers the dialog with the binding. click dismisses and runs okListener for btnOk.
 * onBackPressed lets the platform handle back first and then runs okListener.
 */
package com.renledor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.ServerDialogBinding;
import com.renledor.listener.ClickListener;

public class ServerDialog extends BaseDialog {
    ServerDialogBinding binding;

    private ClickListener okListener;

    public static ServerDialog create(Context context){
        return new ServerDialog(context);
    }

    public ServerDialog(Context context) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_server, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        binding.setClickListener(this);
    }

    public ServerDialog setOkListener(ClickListener clickListener){
        this.okListener = clickListener;
        return this;
    }

    /**
     * Only btnOk triggers the listener. Any other id just closes the dialog.
     */
    @Override
    public void click(int id) {
        dismiss();
        switch (id){
            case R.id.btnOk:
                if (okListener != null) {
                    okListener.onClick();
                }
                break;
        }
    }

    /**
     * The platform handles back first, which cancels the dialog when it is cancelable. okListener
     * then runs, so back and OK reach the same action.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        okListener.onClick();
    }
}
