/*
 * Confirmation dialog with cancel and OK buttons, wired through the layout's view model. A caller
 * builds it with with(context), attaches callbacks with setCancel and setOK (each returns this, so
 * the calls chain) and then calls show. The constructor inflates the layout, then sizes the window
 * to full width with wrapped height, a transparent background and vertical centering.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.VipMovePaymentBinding;
import com.renledor.listener.ClickListener;

public class VipMovePaymentDialog extends BaseDialog {

    /**
     * Both callbacks are optional; while one is null, its button only closes the dialog.
     */
    private ClickListener onCancel, onOK;
    private VipMovePaymentBinding bind;

    public VipMovePaymentDialog(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        bind = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_vip_move_payment, null, false);
        setContentView(bind.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setViewModel(this);
    }

    public static VipMovePaymentDialog with(Context context) {
        return new VipMovePaymentDialog(context);
    }

    @Override
    public void click(int id) {
        // Dismisses before running any callback, so every tap closes the dialog, including ids
        // with no case. An unset listener is skipped.
        dismiss();
        switch (id) {
            case R.id.btnCancel:
                if (onCancel != null) {
                    onCancel.onClick();
                }
                break;
            case R.id.btnOk:
                if (onOK != null) {
                    onOK.onClick();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns this so it can be chained between with and show.
     */
    public VipMovePaymentDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipMovePaymentDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
