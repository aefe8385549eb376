/*
 * Confirmation dialog with OK and Cancel buttons: callers create it, set listeners through the
 * chained setters and show it. The constructor builds a full-width, vertically centred window with
 * a transparent background and binds the layout to the dialog as its view model. click closes the
 * dialog and then runs the listener for the pressed button.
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
import com.renledor.databinding.DialogAuthPhoneBinding;
import com.renledor.listener.ClickListener;

public class AuthPhoneDialog extends BaseDialog {
    private ClickListener okListener;
    private ClickListener cancelListener;

    public AuthPhoneDialog(@NonNull Context context, boolean isSuccess) {
        super(context);

        requestWindowFeature(1);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_auth_phone, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        binding.setViewModel(this);

    }

    public static AuthPhoneDialog create(@NonNull Context context, boolean isSuccess) {
        return new AuthPhoneDialog(context, isSuccess);
    }

    /**
     * binding has no initializer, so declaring it after the constructor does not overwrite the
     * value the constructor assigned.
     */
    private DialogAuthPhoneBinding binding;

    public AuthPhoneDialog setCancelListener(ClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public AuthPhoneDialog setOkListener(ClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    /**
     * The dialog is dismissed first, so it closes for any id and even with no listener set; a null
     * listener is simply skipped.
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
