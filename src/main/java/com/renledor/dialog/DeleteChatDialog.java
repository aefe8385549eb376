/*
 * Asks the user to confirm deleting one person's messages, naming that person in colored text
 * built from HTML. The constructor sets up a title-less, transparent, full-width window centered
 * vertically from dialog_delete_chat. It fills the message view from the nick and a boolean that
 * picks the color. click dismisses, then runs okListener or cancelListener for btnOk or btnCancel
 * when set.
 */
package com.renledor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DeleteChatDialogBinding;
import com.renledor.listener.ClickListener;

public class DeleteChatDialog extends BaseDialog {
    private DeleteChatDialogBinding binding;

    private ClickListener cancelListener;
    private ClickListener okListener;

    public static DeleteChatDialog create(Context context, boolean sex, String nick){
        return new DeleteChatDialog(context, sex, nick);
    }

    /**
     * The nick is inserted into HTML markup as given, and sex only picks between two font colors.
     */
    public DeleteChatDialog(Context context, boolean sex, String nick) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_delete_chat, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        binding.setClickListener(this);
        // With sex true, the nickname is wrapped in a font tag colored #30449a; with sex false,
        // #d96398. Html.fromHtml turns the markup into styled text, and the br tag splits the
        // message over two lines.
        binding.messageText.setText(Html.fromHtml("<font color=\"" + (sex ? "#30449a" : "#d96398") + "\">" + nick + " 님</font>의 쪽지를<br>삭제하시겠습니까?"));
    }

    /**
     * Returns this for chaining after create().
     */
    public DeleteChatDialog setOkListener(ClickListener clickListener){
        this.okListener = clickListener;
        return this;
    }

    /**
     * Dismiss runs for every id before the switch, so an unhandled id still closes the dialog.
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
