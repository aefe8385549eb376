/*
 * Shows a message-compose dialog with the other user's nickname and distance, the current point
 * balance from AppGlobals.prefs, and an input prefilled with the stored temporary message. The two
 * constructors differ only in where the header text comes from: a TalkList.talkDtoList item or
 * plain strings. Taps arrive in click by view id. OK checks the input and hands its text to
 * textListener. Cancel, report, block and user-report each close the dialog and run their own
 * listener if one is set.
 */
package com.renledor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.ChatSendDialogBinding;
import com.renledor.enty.TalkList;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;

public class ChatSendDialog extends BaseDialog {
    /**
     * Controls what OK does. While false, OK requires non-blank input and delivers the text to
     * textListener. While true, OK skips the input check and runs confirmListener.
     */
    private boolean hasConfirmAction = false;
    private ChatSendDialogBinding binding;

    private ClickListener confirmListener;
    private ClickListener cancelListener;
    private ClickListener userReportListener;
    private ClickListener blockListener;
    /**
     * Receives the typed message when OK is accepted with hasConfirmAction false.
     */
    private StringClickListener textListener;

    /**
     * Builds the dialog from a list item. The nickname is shown with a trailing comma appended.
     */
    public static ChatSendDialog create(Context context, TalkList.talkDtoList item){
        return new ChatSendDialog(context, item);
    }

    /**
     * Builds the dialog from two strings, shown exactly as given with no comma added.
     */
    public static ChatSendDialog createWithText(Context context, String ageNick, String distance){
        return new ChatSendDialog(context, ageNick, distance);
    }

    public ChatSendDialog(Context context, TalkList.talkDtoList item) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chatsend, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        binding.setClickListener(this);
        // A comma is appended to the nickname: an item txtAgeNick of "abc" shows as "abc,".
        binding.nickText.setText(item.txtAgeNick + ",");
        binding.distanceText.setText(item.txtDistance);
        // %,d groups digits using the default locale. A balance of 12345 shows as "12,345" in an
        // English locale, so the line reads the remain_point text followed by "12,345 P".
        binding.remainPointText.setText(context.getString(R.string.remain_point) + String.format("%,d", AppGlobals.prefs.getPoint()) + " P");
        // Prefills the input with the temporary message kept in prefs.
        binding.inputText.setText(AppGlobals.prefs.getTempMessage());
        EditText _temp = binding.inputText;
        // Puts the cursor after the last character so typing continues at the end. For a
        // 5-character draft, the selection is set to index 5.
        _temp.setSelection(_temp.getText().length());
    }

    public ChatSendDialog(Context context, String ageNick, String distance) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_chatsend, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);

        binding.setClickListener(this);
        // Unlike the item constructor, this one adds no comma to the nickname.
        binding.nickText.setText(ageNick);
        binding.distanceText.setText(distance);
        binding.remainPointText.setText(context.getString(R.string.remain_point) + String.format("%,d", AppGlobals.prefs.getPoint()) + " P");
        binding.inputText.setText(AppGlobals.prefs.getTempMessage());
        EditText _temp = binding.inputText;
        _temp.setSelection(_temp.getText().length());
    }

    public ChatSendDialog setConfirmListener(ClickListener clickListener){
        this.confirmListener = clickListener;
        return this;
    }

    public ChatSendDialog setBlockListener(ClickListener clickListener){
        this.blockListener = clickListener;
        return this;
    }

    public ChatSendDialog setUserReportListener(ClickListener clickListener){
        this.userReportListener = clickListener;
        return this;
    }

    public ChatSendDialog setTextListener(StringClickListener clickListener){
        this.textListener = clickListener;
        return this;
    }

    /**
     * Each branch ends with break or return, so exactly one action runs per tap. An unknown id
     * does nothing and leaves the dialog open.
     */
    @Override
    public void click(int id) {
        switch (id){
            case R.id.btnOk:
                // Blank input keeps the dialog open: "   " trims to length 0, so a hint toast is
                // shown and the method returns before dismiss.
                if (!hasConfirmAction && binding.inputText.getText().toString().trim().length() == 0) {
                    AppGlobals.toaster.showToast(R.string.dialog_chatsend_hint);
                    return;
                }
                // Dismiss comes only after validation passes, so the listeners below run with the
                // dialog already closed.
                dismiss();
                if (hasConfirmAction) {
                    if (confirmListener != null) {
                        confirmListener.onClick();
                    }
                } else {
                    if (textListener != null) {
                        // The text is passed untrimmed, so leading and trailing spaces reach the
                        // listener exactly as typed.
                        textListener.onClick(binding.inputText.getText().toString());
                    }
                }
                break;
            case R.id.btnCancel:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick();
                }
                break;
            // The report view runs confirmListener, the same listener OK runs when
            // hasConfirmAction is true.
            case R.id.txtReport:
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
                break;
            case R.id.txtUserBlock:
                dismiss();
                if (blockListener != null) {
                    blockListener.onClick();
                }
                break;
            case R.id.txtUserReport:
                dismiss();
                if (userReportListener != null) {
                    userReportListener.onClick();
                }
                break;
        }
    }
}
