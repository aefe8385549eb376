/*
 * Asks the user to confirm a star rating for the other person, showing the chosen score in its
 * message. It is built with with(context, rate), given chainable OK and Cancel callbacks, then
 * shown. Any button press dismisses it before the matching callback, if one is set, runs.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DialogVipStarRatingBinding;
import com.renledor.listener.ClickListener;

public class VipStarRatingDialog extends BaseDialog {

    private ClickListener onCancel, onOK;
    private DialogVipStarRatingBinding bind;

    /**
     * rate is used only to build the message text; the callbacks get no score back, so callers
     * must keep their own copy.
     */
    public VipStarRatingDialog(Context context, float rate) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_star_rating, null, false);
        setContentView(bind.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // A float joins the string in Java's default form. For example, 4.5f shows as 4.5 and 4f
        // shows as 4.0 in the question.
        bind.ratingText.setText("상대방을 " + rate + "점으로 평가하시겠습니까?");

        bind.setClickListener(this);
    }

    public static VipStarRatingDialog with(Context context, float rate) {
        return new VipStarRatingDialog(context, rate);
    }

    @Override
    public void click(int i) {
        // The dialog closes before either callback runs, whichever button was pressed.
        dismiss();
        if (i == R.id.btnCancel) {
            if (onCancel != null) {
                onCancel.onClick();
            }
        } else if (i == R.id.btnOk) {
            if (onOK != null) {
                onOK.onClick();
            }
        }
    }

    /**
     * Chainable; with no Cancel callback, Cancel simply closes the dialog.
     */
    public VipStarRatingDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipStarRatingDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }
}
