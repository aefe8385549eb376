/*
 * Two-button confirmation dialog built from the dialog_vip_delete_badge layout; either button
 * closes it and then calls the listener set for that button, if any.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DialogVipDeleteBadgeBinding;
import com.renledor.listener.ClickListener;

public class VipDeleteBadgeDialog extends BaseDialog{
    private DialogVipDeleteBadgeBinding bind;

    /**
     * Title-less, full-width, transparent-backed and vertically centred, so only the layout's own
     * shape shows.
     */
    public VipDeleteBadgeDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_delete_badge, null, false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        bind.setHandler(this);
    }

    public static VipDeleteBadgeDialog with(Context context) {
        return new VipDeleteBadgeDialog(context);
    }

    private ClickListener onOK, onCancel;

    @Override
    public void click(int id) {
        // Dismissal comes first, so the listener runs after the dialog is gone; with no listener a
        // button only closes it.
        dismiss();
        switch (id) {
            case R.id.btnOk:
                if (onOK != null) onOK.onClick();
                break;
            case R.id.btnCancel:
                if (onCancel != null) onCancel.onClick();
                break;
        }
    }

    /**
     * Both setters return the dialog so calls chain from with(...) to show().
     */
    public VipDeleteBadgeDialog setCancel(ClickListener listener) {
        onCancel = listener;
        return this;
    }

    public VipDeleteBadgeDialog setOK(ClickListener listener) {
        onOK = listener;
        return this;
    }
}
