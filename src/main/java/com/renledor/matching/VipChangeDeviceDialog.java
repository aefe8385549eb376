/*
 * Confirmation dialog showing the points that apply on change and the current points that will be
 * removed. Either button closes it and then runs the OK or cancel listener set through the chained
 * setters.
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
import com.renledor.databinding.DialogVipChangeDeviceBinding;
import com.renledor.listener.ClickListener;

public class VipChangeDeviceDialog extends BaseDialog {
    private DialogVipChangeDeviceBinding bind;

    /**
     * Builds a title-less dialog as wide as the screen, with a transparent background and
     * vertically centred, so only the inflated layout's own shape shows.
     */
    public VipChangeDeviceDialog(Context context,int totalPrice,int currentPrice) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_change_device, null, false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Both amounts print as plain integers with a trailing P, so 1500 shows as 1500 P.
        bind.tvChangePoint.setText("변경 시 포인트 : "+totalPrice+" P");
        bind.tvCurrentPoint.setText("현재 포인트(삭제되는 포인트) : "+currentPrice+" P");


        bind.setHandler(this);
    }

    /**
     * Factory matching the constructor: total fills the change label and price fills the current
     * label.
     */
    public static VipChangeDeviceDialog with(Context context,int total,int price) {
        return new VipChangeDeviceDialog(context,total,price);
    }

    private ClickListener onOK, onCancel;

    @Override
    public void click(int id) {
        // The dialog closes before the listener runs; a button with no listener set only closes
        // it.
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

    public VipChangeDeviceDialog setCancel(ClickListener listener) {
        onCancel = listener;
        return this;
    }

    public VipChangeDeviceDialog setOK(ClickListener listener) {
        onOK = listener;
        return this;
    }
}
