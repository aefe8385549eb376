/*
 * Shows a two-button confirm dialog from the dialog_move_payment layout and passes the chosen
 * button to a listener. The constructor inflates the layout into a title-less, full-width,
 * content-height window with a transparent background, centered vertically. It then registers the
 * dialog with the binding so taps reach click with the view id. click always dismisses, then runs
 * okListener or cancelListener for btnOk or btnCancel, each only if it is not null.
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
import com.renledor.databinding.MovePaymentDialogBinding;
import com.renledor.listener.ClickListener;

public class MovePaymentDialog extends BaseDialog {
    private MovePaymentDialogBinding binding;

    private ClickListener cancelListener;
    private ClickListener okListener;

    public static MovePaymentDialog create(Context context){
        return new MovePaymentDialog(context);
    }

    public MovePaymentDialog(Context context) {
        super(context);

        // Placed before setContentView, because window features are fixed once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_move_payment, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // The layout's click bindings use this dialog and call click(int) with the tapped view's
        // id.
        binding.setClickListener(this);
    }

    /**
     * Returns this, so the listener can be set in one chain with create().
     */
    public MovePaymentDialog setOkListener(ClickListener clickListener){
        this.okListener = clickListener;
        return this;
    }

    /**
     * Dismiss happens first, so the dialog is closed before any listener runs, even for ids the
     * switch ignores.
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
