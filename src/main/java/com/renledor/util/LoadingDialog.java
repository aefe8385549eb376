package com.renledor.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A title-less dialog holding only a spinning ProgressBar. One spinner shows at a time, whichever
 * instance asked: a second show is ignored while one is up, and a hide from any instance takes
 * down the one that is showing (a hide with none shown does nothing).
 */
public class LoadingDialog {
    private static Dialog dialog;

    /**
     * Not cancelable with Back.
     */
    public void showProgress(Context context, boolean show) {
        showProgressDialog(context, show, false);
    }

    /**
     * Showing needs an activity behind context that is not finishing; otherwise nothing is shown.
     * cancelable lets Back close the dialog; touching outside never does.
     */
    public void showProgressDialog(Context context, boolean show, boolean cancelable) {
        if (!show) {
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The activity window is already gone.
                }
            }
            dialog = null;
            return;
        }
        if (dialog != null && dialog.isShowing())
            return;
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing())
            return;

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
