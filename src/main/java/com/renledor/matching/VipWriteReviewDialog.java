/*
 * A dialog for writing a review comment, built like the report dialog. The constructor inflates
 * the review layout, binds the dialog as the layout's data and places the cursor at the end of the
 * input. In click(id), cancel dismisses the dialog and calls the optional cancel listener. OK
 * keeps the dialog open with a toast when the text is blank; otherwise it dismisses the dialog and
 * hands the text to the string listener set through setOK.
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
import com.renledor.databinding.WriteReviewDialogBinding;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;

public class VipWriteReviewDialog extends BaseDialog {
    private ClickListener onCancel;
    private StringClickListener onOK;

    private WriteReviewDialogBinding bind;


    public VipWriteReviewDialog(Context context) {
        super(context);


        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bind = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.dialog_vip_write_review,null,false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setData(this);

        // Moves the cursor past any text already in the field, so new text is appended.
        bind.reviewInput.setSelection(bind.reviewInput.getText().length());

    }

    private void layout() {

    }

    public static VipWriteReviewDialog with(Context cont) {
        return new VipWriteReviewDialog(cont);
    }

    @Override
    public void click(int id) {

        switch (id) {
            case R.id.btnCancel:
                // Dismisses the dialog before the cancel listener runs, so the listener sees the
                // dialog already closed.
                dismiss();
                if(onCancel != null) onCancel.onClick();
                break;
            case R.id.btnOk:
                // The check trims whitespace, so input such as "   " is rejected the same way as
                // empty input.
                if(bind.reviewInput.getText().toString().trim().length() == 0){
                    AppGlobals.toaster.showToast("댓글 내용을 입력해주세요.");
                    return;
                }

                dismiss();

                // The listener receives the raw text, including any leading or trailing whitespace
                // that the check ignored.
                onOK.onClick(bind.reviewInput.getText().toString());
                break;
        }
    }

    public VipWriteReviewDialog setCancel(ClickListener listener) {
        this.onCancel = listener;
        return this;
    }

    public VipWriteReviewDialog setOK(StringClickListener listener) {
        this.onOK = listener;
        return this;
    }

}
