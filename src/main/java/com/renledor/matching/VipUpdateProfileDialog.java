/*
 * Asks the user to confirm a VIP profile update before any change is made. It is created with
 * with(context), takes chainable OK and Cancel callbacks, and is then shown. Every button press
 * dismisses it and then runs the callback tied to that button, if any.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DialogVipUpdateProfileBinding;
import com.renledor.listener.ClickListener;

public class VipUpdateProfileDialog extends BaseDialog {

    private ClickListener onCancel, onOK;
    private DialogVipUpdateProfileBinding bind;

    /**
     * The window is set to no title before content, then given full width, wrapped height,
     * vertical centring and a transparent background.
     */
    public VipUpdateProfileDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_update_profile, null, false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setClickListener(this);
    }

    public static VipUpdateProfileDialog with(Context context) {
        return new VipUpdateProfileDialog(context);
    }

    @Override
    public void click(int i) {
        // Closing comes first for every click; ids other than OK and Cancel only close the dialog.
        dismiss();
        if (i == R.id.btnCancel) {
            if (onCancel != null) {
                onCancel.onClick();
            }
        } else if (i == R.id.btnOk) {
            if (onOK != null) {
                onOK.onClick();
            }
        }
    }

    /**
     * Chainable; if null or never set, Cancel only dismisses the dialog.
     */
    public VipUpdateProfileDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipUpdateProfileDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }

}
