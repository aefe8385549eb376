/*
 * A dialog that collects a free-text reason for a report. The constructor inflates the
 * data-binding layout, gives the dialog to the layout as its data and moves the cursor to the end
 * of the input. Presses arrive at click(id). Cancel dismisses the dialog and fires the optional
 * cancel callback. OK refuses blank input with a toast; otherwise it dismisses the dialog and
 * passes the text to the string callback. Callers chain with(), setCancel and setOK before showing
 * the dialog.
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
import com.renledor.databinding.WriteReportDialogBinding;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;

public class VipWriteReportDialog extends BaseDialog {
    private ClickListener onCancel;
    private StringClickListener onOK;

    private WriteReportDialogBinding bind;


    public VipWriteReportDialog(Context context) {
        super(context);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_vip_write_report,null,false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setData(this);

        // Puts the cursor after any text the layout pre-fills, so typing appends to that text
        // instead of inserting at the start.
        bind.reportInput.setSelection(bind.reportInput.getText().length());

    }

    private void layout() {

    }

    public static VipWriteReportDialog with(Context cont) {
        return new VipWriteReportDialog(cont);
    }

    @Override
    public void click(int id) {

        switch (id) {
            case R.id.btnCancel:
                // Cancel never validates the input and closes the dialog at once.
                dismiss();
                if(onCancel != null) onCancel.onClick();
                break;
            case R.id.btnOk:
                // The check uses the trimmed text, so input of only spaces counts as empty. The
                // dialog stays open, and nothing is dispatched.
                if(bind.reportInput.getText().toString().trim().length() == 0){
                    AppGlobals.toaster.showToast("신고 사유를 입력해주세요.");
                    return;
                }

                dismiss();

                // The callback receives the untrimmed text, so input of "  spam " arrives with its
                // surrounding spaces.
                onOK.onClick(bind.reportInput.getText().toString());
                break;
        }
    }

    public VipWriteReportDialog setCancel(ClickListener listener) {
        this.onCancel = listener;
        return this;
    }

    public VipWriteReportDialog setOK(StringClickListener listener) {
        this.onOK = listener;
        return this;
    }

}
