/*
 * Lets the user edit a subject that starts as the text passed to create, and hands it to the input
 * listener on OK. Typed input goes through subjectFilter, which accepts a keystroke or paste only
 * if the whole chunk matches its pattern. OK with an empty or whitespace-only subject shows a hint
 * toast and leaves the dialog open; otherwise the dialog closes and the listener gets the text.
 */
package com.renledor.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DialogInputSubjectBinding;
import com.renledor.listener.ClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.ViewUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputSubjectDialog extends BaseDialog {
    private StringClickListener inputListener;
    private ClickListener cancelListener;

    public InputSubjectDialog(@NonNull Context context, String message) {
        super(context);

        requestWindowFeature(1);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_input_subject, null, false);
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        binding.setViewModel(this);
        binding.subjectEdit.setText(message);
        // Puts the cursor after the preset text; a 5-character subject gives selection 5.
        binding.subjectEdit.setSelection(binding.subjectEdit.getText().length());
        // The filter applies to what is typed; the preset subject is shown as it is.
        binding.subjectEdit.setFilters(new InputFilter[]{subjectFilter});
    }

    public static InputSubjectDialog create(@NonNull Context context, String message) {
        return new InputSubjectDialog(context, message);
    }

    private DialogInputSubjectBinding binding;

    public InputSubjectDialog setInputListener(StringClickListener inputListener) {
        this.inputListener = inputListener;
        return this;
    }

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnCancel:
                dismiss();
                if (cancelListener != null)
                    cancelListener.onClick();
                break;
            case R.id.btnOk:
                // Trimming is used only for this check: "  " counts as empty, but a valid subject
                // is passed on untrimmed. The early return keeps the dialog showing.
                if (binding.subjectEdit.getText().toString().trim().length() == 0) {
                    ViewUtils.showToast(getContext().getString(R.string.dialog_input_subject_hint));
                    return;
                }else {

                    dismiss();
                    if (inputListener != null)
                        inputListener.onClick(binding.subjectEdit.getText().toString());

                    break;
                }
        }
    }

    // Only Korean letters, a few punctuation marks and spaces are accepted
    public InputFilter subjectFilter = new InputFilter() {
        // The whole source chunk must match the pattern: returning "" drops it and null keeps it.
        // Typing "a" fails the match, so the key has no effect, and a paste containing one
        // disallowed character is dropped entirely. A deletion arrives as an empty source, fails
        // the +, and returning "" still deletes. The pattern is compiled again on every call.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher m = Pattern.compile("^[?.,~!\u3131-\u314e\uac00-\ud7a3\u314f-\u3163\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55 ]+$").matcher(source);
            if (!m.matches()) {
                return "";
            }
            return null;
        }
    };
}
