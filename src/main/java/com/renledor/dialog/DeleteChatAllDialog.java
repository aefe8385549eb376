/*
 * Shows a confirm dialog from the dialog_delete_chatall layout, using the shared
 * BaseTitleButtonsBinding type. The constructor inflates the layout into a title-less,
 * transparent, full-width and content-height window, centered vertically. It then hands the dialog
 * to the binding as its viewModel. click closes the dialog, then runs okListener for btnOk or
 * cancelListener for btnCancel when that listener is set.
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
import com.renledor.databinding.BaseTitleButtonsBinding;
import com.renledor.listener.ClickListener;

public class DeleteChatAllDialog extends BaseDialog {
    private BaseTitleButtonsBinding binding;

    private ClickListener cancelListener;
    private ClickListener okListener;

    public static DeleteChatAllDialog create(Context context){
        return new DeleteChatAllDialog(context);
    }

    public DeleteChatAllDialog(Context context) {
        super(context);

        // Must happen before setContentView, because the platform rejects feature requests made
        // after content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_delete_chatall, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // This shared binding type takes the dialog through a viewModel variable, not the
        // clickListener name used by most of the other dialogs.
        binding.setViewModel(this);
    }

    /**
     * Returns the dialog itself, so setup can be chained after create().
     */
    public DeleteChatAllDialog setOkListener(ClickListener clickListener){
        this.okListener = clickListener;
        return this;
    }

    /**
     * Dismisses first, so a listener that shows another dialog does so after this one has closed.
     * Ids other than the two buttons only close the dialog.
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
