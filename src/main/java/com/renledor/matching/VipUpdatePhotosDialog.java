/*
 * Asks the user to confirm updating their VIP profile photos. It is built with with(context),
 * given chainable OK and Cancel callbacks, then shown. Any button press dismisses it first and
 * then runs the matching callback if one was set.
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
import com.renledor.databinding.DialogVipUpdatePhotosBinding;
import com.renledor.listener.ClickListener;

public class VipUpdatePhotosDialog extends BaseDialog {

    private ClickListener onCancel, onOK;
    private DialogVipUpdatePhotosBinding bind;

    /**
     * The title feature is requested before content is set, as the window requires. The dialog is
     * full width, as tall as its content, centred vertically and drawn with a transparent
     * background.
     */
    public VipUpdatePhotosDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_update_photos, null, false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setClickListener(this);
    }

    public static VipUpdatePhotosDialog with(Context context) {
        return new VipUpdatePhotosDialog(context);
    }

    @Override
    public void click(int i) {
        // Dismissal happens before the callback, so a callback that opens another dialog is not
        // layered over this one.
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

    public VipUpdatePhotosDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    /**
     * Returns this so the call can be chained straight into show(); a later call replaces the
     * earlier action.
     */
    public VipUpdatePhotosDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }

}
