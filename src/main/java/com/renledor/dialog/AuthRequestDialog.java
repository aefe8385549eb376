/*
 * OK dialog whose message is the success or fail text, chosen by the flag passed to create. The
 * window is full width, vertically centred and transparent, and the layout is bound to this dialog
 * as its view model. click dismisses the dialog before running a listener; callers set the OK
 * listener through the chained setter and show the dialog.
 */
package com.renledor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DialogAuthRequestBinding;
import com.renledor.listener.ClickListener;

public class AuthRequestDialog extends BaseDialog {
    private ClickListener okListener;
    private ClickListener cancelListener;

    public AuthRequestDialog(@NonNull Context context, boolean isSuccess) {
        super(context);

        requestWindowFeature(1);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_auth_request, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // The flag only picks the message string; the buttons and listeners are the same for both.
        if (isSuccess) {
            binding.messageText.setText(context.getResources().getText(R.string.dialog_auth_request_success_text));
        } else {
            binding.messageText.setText(context.getResources().getText(R.string.dialog_auth_request_fail_text));
        }
        binding.setViewModel(this);

    }

    public static AuthRequestDialog create(@NonNull Context context, boolean isSuccess) {
        return new AuthRequestDialog(context, isSuccess);
    }

    /**
     * Declared after the constructor without an initializer, so the constructor's assignment
     * stays.
     */
    private DialogAuthRequestBinding binding;

    public AuthRequestDialog setOkListener(ClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    /**
     * The dialog closes before any listener runs; with no listener for the pressed button, the
     * press only closes it.
     */
    @Override
    public void click(int id) {
        dismiss();
        switch (id) {
            case R.id.btnCancel:
                if (cancelListener != null)
                    cancelListener.onClick();
                break;
            case R.id.btnOk:
                if (okListener != null)
                    okListener.onClick();
                break;
        }
    }
}
