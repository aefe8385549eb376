/*
 * Lets the user write, save or delete a greeting that is kept on the server and in local
 * preferences. layout fills the edit box from the stored greeting when its status is "Exist", then
 * attaches an input filter. Button taps reach click, which starts the save or delete request. Each
 * request's callback changes the stored greeting and status only on success, so preferences follow
 * what the server accepted.
 */
package com.renledor.act;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.GreetingBinding;
import com.renledor.enty.BaseResponse;
import com.renledor.util.AppGlobals;
import com.renledor.util.DebugLog;
import com.renledor.util.WordMasker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GreetingActivity extends BaseClickActivity {
    private GreetingBinding binding;

    /**
     * Android calls this for each insertion, with source holding the new text; null keeps the text
     * and "" drops it. The whole source must match, so pasting "안녕a" rejects all three characters,
     * not just "a". A deletion passes an empty source, which fails the + quantifier and gets "",
     * the same empty text, so erasing still works.
     */
    public InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 정규 표현식
            String ps = "^[?.,~!ㄱ-ㅎ가-힣ㅏ-ㅣ" +
                    "\\u318D" +
                    "\\u119E" +
                    "\\u11A2" +
                    "\\u2022" +
                    "\\u2025" +     // (\u2025 => ‥)
                    "\\u00B7" +     // (\u00B7 => ·)
                    "\\uFE55" +     // (\uFE55 => ﹕)
                    " ]+$";
            // The pattern is compiled again on every call. Its class allows the listed
            // punctuation, the Hangul syllable and jamo ranges, the escaped code points and a
            // space.
            Pattern pattern = Pattern.compile(ps);
            Matcher matcher = pattern.matcher(source);


            if (!matcher.matches()) {
                return "";
            }

            return null;
        }
    };

    @Override
    public void init() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_greeting);
        binding.setActivity(this);

    }

    @Override
    public void layout() {


        String status = AppGlobals.prefs.getGreetingStatus();
        String greeting = AppGlobals.prefs.getGreeting();
        // Because of equalsIgnoreCase, "exist" also counts; any other status, such as "Deleted",
        // leaves the box empty.
        if (status.equalsIgnoreCase("Exist")) {
            binding.editGreeting.setText(greeting);
        }
        // The filter applies to what is typed; the stored greeting is shown as it is.
        binding.editGreeting.setFilters(new InputFilter[]{filter});
    }

    private void deleteGreeting() {

        DebugLog.log("deleteGreeting");

        // On success the greeting is blanked and marked "Deleted", so the next layout skips it;
        // the screen stays open with its text. A failure changes nothing locally.
        AppGlobals.api.deleteGreeting(new ApiClient.ResultCallback<BaseResponse>() {
            @Override
            public void onResult(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {
                    AppGlobals.toaster.showToast("인사말 삭제 성공!");
                    AppGlobals.prefs.setGreeting("");
                    AppGlobals.prefs.setGreetingStatus("Deleted");
                } else {
                    AppGlobals.toaster.showToast("인사말 삭제 실패!");
                }
            }
        });
    }

    private void saveGreeting() {

        // A greeting of only spaces counts as empty and is never sent.
        if (binding.editGreeting.getText().toString().trim().length() == 0) {
            AppGlobals.toaster.showToast("인사말을 입력하세요.");
            return;
        }

        // The masked text, not the typed text, is both sent and stored, so reopening the screen
        // shows the masked version.
        String greeting = WordMasker.maskBadWords(binding.editGreeting.getText().toString());

        AppGlobals.api.sendGreeting(greeting, new ApiClient.ResultCallback<BaseResponse>() {
            @Override
            public void onResult(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {
                    AppGlobals.toaster.showToast("인사말 등록 성공!");

                    AppGlobals.prefs.setGreeting(greeting);
                    AppGlobals.prefs.setGreetingStatus("Exist");
                    // The screen closes only after a successful save; on failure the text stays
                    // for another try.
                    finish();
                } else {
                    AppGlobals.toaster.showToast("인사말 등록 실패!");
                }


            }
        });
    }

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnWrite: {
                saveGreeting();
                break;
            }
            case R.id.btnDelete: {
                deleteGreeting();
                break;
            }
            case R.id.btnBack: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
