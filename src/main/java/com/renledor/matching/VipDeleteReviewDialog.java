/*
 * Shows a two-button dialog inflated from the dialog_vip_delete_review layout and reports which
 * button was tapped to listeners the caller supplies. Callers create it with with(), chain setOK
 * and setCancel, then show it. A tap on either button dismisses the dialog first and then runs
 * that button's listener.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.AbstractTwoButtonTitleBinding;
import com.renledor.listener.ClickListener;

public class VipDeleteReviewDialog extends BaseDialog {
    private AbstractTwoButtonTitleBinding bind;

    private ClickListener onOK, onCancel;

    public VipDeleteReviewDialog(Context context) {
        super(context);

        // The title feature has to be removed before setContentView, because Android rejects
        // window feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_delete_review
                , null, false);
        setContentView(bind.getRoot());

        // The window fills the screen width, takes the content's height and sits vertically
        // centred, and its transparent background leaves only the layout's own drawing visible.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        bind.setData(this);
    }

    public static VipDeleteReviewDialog with(Context context) {
        return new VipDeleteReviewDialog(context);
    }

    @Override
    public void click(int id) {
        dismiss();
        // Either listener may be left unset, in which case the tap only dismisses; an id other
        // than the two buttons also only dismisses.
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

    public VipDeleteReviewDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipDeleteReviewDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
