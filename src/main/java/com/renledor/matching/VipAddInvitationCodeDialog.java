/*
 * Shows a title-less, full-width dialog with cancel and OK buttons, built and styled the same way
 * as SelectMenuDialog. Callers chain with(context), setOK and setCancel, then show it. Any click
 * closes the dialog, and the button id decides which callback runs.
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
import com.renledor.databinding.VipAddInvitationCodeDialogBinding;
import com.renledor.listener.ClickListener;

public class VipAddInvitationCodeDialog extends BaseDialog {

    private VipAddInvitationCodeDialogBinding bind;
    private ClickListener onOK, onCancel;

    public VipAddInvitationCodeDialog(Context context) {
        super(context);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_add_invitation_code, null, false);

        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        // The dialog is its own click handler, so every click bound in the layout lands in click
        // below.
        bind.setClickListener(this);
    }

    public static VipAddInvitationCodeDialog with(Context context) {
        return new VipAddInvitationCodeDialog(context);
    }

    @Override
    public void click(int id) {
        // Dismissal comes first, so the dialog is already closing by the time a callback runs.
        dismiss();

        // Ids other than btnCancel and btnOk only dismiss; an unset callback also means the tap
        // just closes the dialog.
        switch (id) {
            case R.id.btnCancel:
                if (onCancel != null)
                    onCancel.onClick();
                break;
            case R.id.btnOk:
                if (onOK != null)
                    onOK.onClick();
                break;
        }
    }

    public VipAddInvitationCodeDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipAddInvitationCodeDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
