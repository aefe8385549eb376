/*
 * Shows, in a two-button dialog from dialog_vip_email_exist, the email of an account that has
 * already signed up, and reports the button pressed. The email is written into the text once, at
 * construction. with(), setOK and setCancel chain together, and click closes the dialog before
 * calling the matching listener.
 */
package com.renledor.matching;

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
import com.renledor.databinding.DialogVipEmailExistBinding;
import com.renledor.listener.ClickListener;

public class VipEmailExistDialog extends BaseDialog {
    private DialogVipEmailExistBinding bind;

    private ClickListener onOK, onCancel;

    public VipEmailExistDialog(Context context, String email) {
        super(context);

        // This has to run before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_email_exist
                , null, false);
        setContentView(bind.getRoot());

        // Full width, content height, transparent window background, and vertically centred on
        // screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // The email is appended after a fixed label; through string concatenation a null email
        // appears as the text "null".
        bind.emailText.setText("가입계정 - " + email);
        bind.setData(this);
    }

    public static VipEmailExistDialog with(Context context, String email) {
        return new VipEmailExistDialog(context, email);
    }

    @Override
    public void click(int id) {
        dismiss();
        // Listeners left unset are skipped, and any other id only dismisses the dialog.
        switch (id) {
            case R.id.btnCancel:
                if (onCancel != null)
                    onCancel.onClick();
                break;
            case R.id.btnOk:
                if (onOK != null)
                    onOK.onClick();
                break;
        }
    }

    public VipEmailExistDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipEmailExistDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
