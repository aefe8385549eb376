/*
 * A centred OK/Cancel dialog for the badge request layout, set up in a chain: with(context), then
 * setOK() and setCancel(), then show(). The bound layout sends taps to click(), which always
 * closes the dialog and then runs the matching listener, if one is set.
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
import com.renledor.databinding.ButtonPairBinding;
import com.renledor.listener.ClickListener;

public class VipRequestBadgeDialog extends BaseDialog {
    private ButtonPairBinding bind;

    private ClickListener onOK, onCancel;

    public static VipRequestBadgeDialog with(Context context) {
        return new VipRequestBadgeDialog(context);
    }

    public VipRequestBadgeDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView, or it throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_vip_request_badge, null, false);
        setContentView(bind.getRoot());
        // The dialog spans the full width with wrapped height, and the transparent window
        // background lets the layout's own shape show.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        bind.setListener(this);
    }

    @Override
    public void click(int buttonId) {
        // Dismissing first means the listener runs after the dialog has closed; a button with no
        // listener, or any other id, only closes it.
        dismiss();
        if (buttonId == R.id.btnCancel) {
            if (onCancel != null) {
                onCancel.onClick();
            }
        } else if (buttonId == R.id.btnOk) {
            if (onOK != null) {
                onOK.onClick();
            }
        }
    }

    public VipRequestBadgeDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipRequestBadgeDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
