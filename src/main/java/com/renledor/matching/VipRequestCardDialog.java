/*
 * Confirmation dialog that shows card information and a card count, and reports the user's choice
 * through optional OK and cancel listeners set by chained calls.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.CardDialogBinding;
import com.renledor.listener.ClickListener;

public class VipRequestCardDialog extends BaseDialog {

    private CardDialogBinding bind;
    private ClickListener onOK;
    private ClickListener onCancel;

    public VipRequestCardDialog(Context context, String cardInformation, int amountCard) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_request_card, null, false);
        setContentView(bind.getRoot());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the width and fits its
        // content in height.
        getWindow().setLayout(-1, -2);
        // A transparent background lets the inflated layout draw its own shape.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Gravity 16 is CENTER_VERTICAL.
        getWindow().setGravity(16);

        bind.tvCardInfo.setText(cardInformation);
        // For example, amountCard 3 gives "카드 개수 - 3장".
        bind.tvCardCount.setText("카드 개수" + " - " + amountCard + "장");
        bind.setDialog(this);
    }

    public static VipRequestCardDialog with(Context context, String cardInformation, int amountCard) {
        return new VipRequestCardDialog(context, cardInformation, amountCard);
    }

    @Override
    public void click(int id) {
        // Every click closes the dialog first, before any listener runs, and a null listener is
        // simply skipped.
        dismiss();
        switch (id) {
            case R.id.btnOk:
                if (onOK != null)
                    onOK.onClick();
                break;
            case R.id.btnCancel:
                if (onCancel != null)
                    onCancel.onClick();
                break;
        }
    }

    public VipRequestCardDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    /**
     * Returns this so setters can be chained after with(...), ahead of show().
     */
    public VipRequestCardDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
