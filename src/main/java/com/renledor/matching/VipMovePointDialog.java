/*
 * Two-button confirm dialog inflated from dialog_vip_move_point through the shared
 * BaseButtonPairBinding type. Callers chain with(context), setCancel/setOK and show. The
 * constructor removes the title, then makes the window full width with wrapped height, a
 * transparent background and vertical centering.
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
import com.renledor.databinding.BaseButtonPairBinding;
import com.renledor.listener.ClickListener;

public class VipMovePointDialog extends BaseDialog {

    /**
     * Either callback may stay null; that button then just closes the dialog.
     */
    private ClickListener onCancel, onOK;
    private BaseButtonPairBinding bind;

    public VipMovePointDialog(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        bind = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_vip_move_point, null, false);
        setContentView(bind.getRoot());

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setViewModel(this);
    }

    public static VipMovePointDialog with(Context context) {
        return new VipMovePointDialog(context);
    }

    @Override
    public void click(int id) {
        // The dialog closes first on any tapped id, and only then does the matching non-null
        // callback run. Any work a callback starts therefore happens after the dialog is gone.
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

    public VipMovePointDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    /**
     * Builder-style setter returning this for chaining.
     */
    public VipMovePointDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
