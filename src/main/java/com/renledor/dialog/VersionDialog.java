/*
 * Shows a single-button dialog from the dialog_version layout, using the shared
 * BaseButtonListBinding type, and ties both OK and the back key to one listener. The constructor
 * inflates the layout into a title-less, full-width, transparent window, centered vertically. It
 * hands the dialog to the binding as its viewModel. click dismisses and runs okListener for btnOk.
 * onBackPressed runs okListener without dismissing.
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
import com.renledor.databinding.BaseButtonListBinding;
import com.renledor.listener.ClickListener;

public class VersionDialog extends BaseDialog {
    BaseButtonListBinding binding;

    private ClickListener okListener;

    public static VersionDialog create(Context context){
        return new VersionDialog(context);
    }

    public VersionDialog(Context context) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_version, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // This binding type takes the dialog through a viewModel variable, not clickListener.
        binding.setViewModel(this);
    }

    /**
     * Returns this so the listener can be set in a chain after create().
     */
    public VersionDialog setOkListener(ClickListener clickListener){
        this.okListener = clickListener;
        return this;
    }

    /**
     * Unlike back, a tap closes the dialog before okListener runs. Ids other than btnOk only close
     * it.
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
        }
    }

    // Back does not close the dialog; it runs the OK action instead.
    @Override
    public void onBackPressed() {
        okListener.onClick();
    }
}
