/*
 * Shows the outcome of an authentication step as a success or fail message, chosen by the flag
 * passed to create. The window is full width, vertically centred and transparent, and the layout
 * is bound to this dialog as its view model. click dismisses the dialog and then runs the listener
 * for the pressed button; callers set the OK listener through the chained setter and show it.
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
import com.renledor.databinding.DialogAuthResultBinding;
import com.renledor.listener.ClickListener;

public class AuthResultDialog extends BaseDialog {
    private ClickListener okListener;
    private ClickListener cancelListener;

    public AuthResultDialog(@NonNull Context context, boolean isSuccess) {
        super(context);

        requestWindowFeature(1);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_auth_result, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // The flag only selects which string resource fills messageText; layout and buttons stay
        // the same.
        if (isSuccess) {
            binding.messageText.setText(context.getResources().getText(R.string.dialog_auth_result_success_text));
        } else {
            binding.messageText.setText(context.getResources().getText(R.string.dialog_auth_result_fail_text));
        }
        binding.setViewModel(this);

    }

    public static AuthResultDialog create(@NonNull Context context, boolean isSuccess) {
        return new AuthResultDialog(context, isSuccess);
    }

    /**
     * No initializer, so this later declaration keeps the value set in the constructor.
     */
    private DialogAuthResultBinding binding;

    public AuthResultDialog setOkListener(ClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    /**
     * Dismissal happens first for any id, and a listener that is not set is skipped, so the press
     * just closes the dialog.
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
