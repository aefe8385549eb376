/*
 * Presents the dialog_vip_deny_like layout as a two-button dialog and forwards the chosen button
 * to optional listeners. It is built through with(), configured with the chainable setOK and
 * setCancel, and then shown. Each tap on a handled button closes the dialog before calling that
 * button's listener.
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
import com.renledor.databinding.DialogVipDenyLikeBinding;
import com.renledor.listener.ClickListener;

public class VipDenyLikeDialog extends BaseDialog {
    private DialogVipDenyLikeBinding bind;

    private ClickListener onOK, onCancel;

    public VipDenyLikeDialog(Context context) {
        super(context);

        // This must come before setContentView, since Android refuses feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_deny_like, null, false);
        setContentView(bind.getRoot());

        // Width fills the screen and height wraps the content, and the transparent background lets
        // the layout's own shape show.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setData(this);
    }

    public static VipDenyLikeDialog with(Context context) {
        return new VipDenyLikeDialog(context);
    }

    @Override
    public void click(int id) {
        dismiss();
        // An unset listener is skipped, and any other id just closes the dialog.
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

    public VipDenyLikeDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipDenyLikeDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
