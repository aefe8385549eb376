/*
 * Shows a full-width, vertically centred dialog with a message input and OK and Cancel buttons,
 * and passes the tap to whichever callback the chained setters stored. The constructor makes the
 * dialog itself the binding's click listener, so every button in the layout reports to click. Each
 * tap first dismisses the dialog. OK then hands over the typed text, Cancel hands over nothing,
 * and a callback that was never set is skipped.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.IdRes;
import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DialogVipSendInterestBinding;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringClickListener;

public class VipSendInterestDialog extends BaseDialog {
    private DialogVipSendInterestBinding bind;
    private ClickListener onCancel;
    private StringClickListener onOK;

    public VipSendInterestDialog(Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the window settings below, not a container, decide the
        // dialog's size.
        this.bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_send_interest, null, false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets only the inflated layout's own drawing show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setClickListener(this);
    }

    public static VipSendInterestDialog with(Context context) {
        return new VipSendInterestDialog(context);
    }

    @Override
    public void click(@IdRes int id) {
        // Dismissal comes before the switch, so even an id matching neither case closes the
        // dialog.
        dismiss();
        switch (id) {
            case R.id.btnOk:
                if (onOK != null) {
                    // The text is read after dismiss(), but the binding still holds the input
                    // view, so the typed message is passed on.
                    onOK.onClick(bind.messageInput.getText().toString());
                }
                break;
            case R.id.btnCancel:
                if (onCancel != null) {
                    onCancel.onClick();
                }
                break;
        }
    }

    /**
     * Both setters return this, so a caller can chain with(context).setOK(...).setCancel(...).
     */
    public VipSendInterestDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipSendInterestDialog setOK(StringClickListener onOK) {
        this.onOK = onOK;
        return this;
    }

}
