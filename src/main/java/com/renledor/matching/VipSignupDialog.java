/*
 * Shows a yes/no confirmation dialog before VIP signup. Callers create it with with(context),
 * attach callbacks through the chainable setOK and setCancel, then call show(). Each button press
 * first dismisses the dialog and then runs the matching callback if one was set.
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
import com.renledor.databinding.DialogVipSignupBinding;
import com.renledor.listener.ClickListener;

public class VipSignupDialog extends BaseDialog {

    private ClickListener onCancel, onOK;
    private DialogVipSignupBinding bind;

    /**
     * requestWindowFeature must come before setContentView. The transparent background lets the
     * layout's own shape show, sized full width, wrapped in height and centred vertically.
     */
    public VipSignupDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_signup, null, false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setClickListener(this);
    }

    public static VipSignupDialog with(Context context) {
        return new VipSignupDialog(context);
    }

    /**
     * dismiss() runs for every click id, so any bound button closes the dialog even when it has no
     * callback.
     */
    @Override
    public void click(int i) {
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
     * Returns this for chaining; passing null just means Cancel only closes the dialog.
     */
    public VipSignupDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    /**
     * Stores the action run after OK dismisses the dialog; the last value set wins.
     */
    public VipSignupDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }

}
