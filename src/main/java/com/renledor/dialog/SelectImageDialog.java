/*
 * Shows a choice dialog from the dialog_select_image layout and reports the tapped item's view id
 * to one listener. The constructor inflates the layout into a title-less, full-width,
 * content-height transparent window and registers the dialog with the binding. click closes the
 * dialog and hands the raw id to the IdClickListener if one is set, leaving it to decide what each
 * option means.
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
import com.renledor.databinding.SelectImageDialogBinding;
import com.renledor.listener.IdClickListener;

public class SelectImageDialog extends BaseDialog {
    private SelectImageDialogBinding binding;

    private IdClickListener itemListener;

    public static SelectImageDialog create(Context context){
        return new SelectImageDialog(context);
    }

    public SelectImageDialog(Context context) {
        super(context);

        // Must run before setContentView, because feature requests are rejected once content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select_image, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        // The layout's bindings call click(int) here with the tapped view's id.
        binding.setClickListener(this);
    }

    public SelectImageDialog setItemListener(IdClickListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    /**
     * The id is forwarded without a switch, so any clickable view in the layout reaches the
     * listener.
     */
    @Override
    public void click(int id) {
        dismiss();
        if (itemListener != null) {
            itemListener.onClick(id);
        }
    }
}
