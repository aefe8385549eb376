/*
 * Shows a two-button dialog from the dialog_review layout whose message text is read from
 * AppGlobals.prefs when the dialog is built. The constructor fills that text right after setting
 * the content view, then makes the window title-less, full width, content height and transparent,
 * centered vertically. Separate setters attach the OK and cancel actions. click dismisses and then
 * runs the listener for the tapped button if it is set.
 */
package com.renledor.dialog;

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
import com.renledor.databinding.ReviewDialogBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;

public class ReviewDialog extends BaseDialog {
    private ReviewDialogBinding binding;

    private ClickListener cancelListener;
    private ClickListener okListener;

    public static ReviewDialog create(Context context){
        return new ReviewDialog(context);
    }

    public ReviewDialog(Context context) {
        super(context);

        // Requested before setContentView, as the platform requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_review, null, false);
        setContentView(binding.getRoot());
        // The text is read once, when the dialog is constructed, so later changes in prefs do not
        // update a dialog that is already built. toString() is applied to whatever
        // getShowReviewAndroidMessage returns.
        binding.reviewText.setText(AppGlobals.prefs.getShowReviewAndroidMessage().toString());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // Taps are routed through the binding to click(int) with the tapped view id.
        binding.setClickListener(this);
    }

    /**
     * Both setters return this, and click tolerates either listener being null.
     */
    public ReviewDialog setCancelListener(ClickListener clickListener){
        this.cancelListener = clickListener;
        return this;
    }

    public ReviewDialog setOkListener(ClickListener clickListener){
        this.okListener = clickListener;
        return this;
    }

    /**
     * Dismisses for every id before the switch, so unknown ids just close the dialog.
     */
    @Override
    public void click(int id) {
        dismiss();
        switch (id){
            case R.id.btnOk:
                if (okListener != null) {
                    okListener.onClick();
                }
                break;
            case R.id.btnCancel:
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
                break;
        }
    }
}
