/*
 * A reusable two-button confirmation dialog backed by a data-binding layout. Callers create it
 * with with(), chain setCancel and setOK to register callbacks, and then show it. The constructor
 * hands the dialog to the layout as its data, and button presses arrive at click(id), which
 * dismisses the dialog and then runs the callback for the pressed button.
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
import com.renledor.databinding.AbstractTwoButtonTextBinding;
import com.renledor.listener.ClickListener;

public class VipWithdrawalDialog extends BaseDialog {
    private ClickListener onCancel;
    private ClickListener onOK;

    private AbstractTwoButtonTextBinding bind;

    public VipWithdrawalDialog(Context context) {
        super(context);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_vip_withdrawal,null,false);
        setContentView(bind.getRoot());
        // The window takes the full width and only the height of its content, is centred
        // vertically and has a transparent background, so only the layout's own shapes are
        // visible.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Exposes this dialog to the layout's bindings as its data variable.
        bind.setData(this);

    }

    public static VipWithdrawalDialog with(Context cont) {
        return new VipWithdrawalDialog(cont);
    }

    @Override
    public void click(int id) {
        // Dismissal comes first for every id, even one matching neither button, so a callback that
        // opens another screen runs after this dialog has closed.
        dismiss();
        switch (id) {
            case R.id.btnCancel:
                // Both callbacks are optional; when one is null the press only closes the dialog.
                if(onCancel != null) onCancel.onClick();
                break;
            case R.id.btnOk:
                if(onOK != null) onOK.onClick();
                break;
        }
    }

    public VipWithdrawalDialog setCancel(ClickListener listener) {
        this.onCancel = listener;
        return this;
    }

    public VipWithdrawalDialog setOK(ClickListener listener) {
        this.onOK = listener;
        return this;
    }

}
