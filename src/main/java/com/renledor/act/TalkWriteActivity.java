/*
 * Compose screen for a talk post with an optional image. The draft text and image are restored
 * from prefs, and posting requires non-empty text plus the UGC agreement. With an image attached,
 * submitTalk runs directly. Without one, deleteTalk runs first and continues to submitTalk on
 * success or 404. submitTalk creates the post, saves the draft and points, then uploads the image
 * or closes the screen. Failures with codes 600 and 400 lead to re-authentication or profile
 * editing. imagePath and hasImage are shared between the picker callback, layout, click and the
 * upload step.
 */
package com.renledor.act;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.api.ApiClient.ResultCallback;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.TalkWriteBinding;
import com.renledor.enty.BaseResponse;
import com.renledor.enty.RewardResult;
import com.renledor.enty.SessionInfo;
import com.renledor.util.AppGlobals;
import com.renledor.util.DebugLog;
import com.renledor.util.ImagePicker;
import com.renledor.util.ImagePicker.CropListener;
import com.renledor.util.WordMasker;

import java.util.List;
import java.util.regex.Pattern;

public class TalkWriteActivity extends BaseClickActivity{
    private TalkWriteBinding binding;
    private ImagePicker imagePicker;
    private String imagePath;
    /**
     * Changed only through setImageVisible, so it always matches the attached-image view. It
     * decides whether posting goes through deleteTalk first.
     */
    private boolean hasImage;

    private CropListener pickerListener = new CropListener(){
        @Override
        public void onCroped(String url) {
            AppGlobals.toaster.loadRoundedImage(binding.imgPhoto, url);
            imagePath = url;
            setImageVisible(true);
        }

        @Override
        public void onCroped(String url, int id) {

        }

    };

    private void deleteTalk() {
        DebugLog.log("talkDelete");
        // A 404 answer is treated like success so posting still proceeds. Other failures show the
        // failure toast and stop.
        AppGlobals.api.deleteTalk(new ResultCallback<BaseResponse>() {
            @Override
            public void onResult(boolean result, BaseResponse response) {
                if(result) {
                    submitTalk();
                }else {
                    if(response != null && response.responseMsgCode == 404) {
                        submitTalk();
                    }else {
                        AppGlobals.toaster.showToast(R.string.talk_regist_fail);
                    }
                }
            }
        });
    }

    /**
     * The thumbnail upload at index 1 starts right after the full-image request, without waiting,
     * and its result is ignored. The screen finishes inside the full-image callback whether that
     * upload succeeds or not.
     */
    private void uploadImages(List<byte[]> imageParts, RewardResult result) {
        AppGlobals.api.uploadTalkImage(imageParts.get(0), new ResultCallback<BaseResponse>(context) {
            @Override
            public void onResult(boolean isOK, BaseResponse data) {
                if(isOK) {
                    // A positive eventRewardPoint picks the first-post award message instead of
                    // the plain success message.
                    if(result.eventRewardPoint > 0)
                        AppGlobals.toaster.showToast(R.string.first_talk_point_awarded);
                    else
                        AppGlobals.toaster.showToast(R.string.talk_regist_success);
                    AppGlobals.prefs.setFirstTalk(false);
                    // The image path is kept as the draft image, so reopening the screen shows it
                    // again.
                    AppGlobals.prefs.setTempTalkImage(imagePath);
                }else {
                    AppGlobals.toaster.showToast(R.string.talk_regist_fail);
                }
                finish();
            }
        });
        AppGlobals.api.uploadTalkThumbnail(imageParts.get(1), null);
    }

    private void submitTalk() {
        String str = WordMasker.maskBadWords(binding.editTalk.getText().toString());
        AppGlobals.api.createTalk(str, new ResultCallback<RewardResult>() {
            @Override
            public void onResult(boolean isOK, RewardResult result) {
                if(isOK) {

                    // Saving the posted text as the draft means the next open of this screen
                    // restores it.
                    AppGlobals.prefs.setTempTalk(str);

                    AppGlobals.prefs.setPoint(result.afterPoint);
                    if(AppGlobals.isNotEmpty(imagePath)) {
                        Log.d("==========isValid", imagePath);
                        List<byte[]> imageParts = null;
                        // If compression fails or throws, a toast is shown and the screen stays
                        // open, because finish is not called on that path.
                        try {
                            imageParts = imagePicker.compressImageFile(imagePath);
                            if(imageParts == null || imageParts.size() != 2)
                                AppGlobals.toaster.showToast(getString(R.string.profile_image_fail));
                            else
                                uploadImages(imageParts, result);
                        }catch (Exception ex) {
                            AppGlobals.toaster.showToast(getString(R.string.profile_image_fail));
                        }

                    }else {
                        if(result.eventRewardPoint > 0)
                            AppGlobals.toaster.showToast(R.string.first_talk_point_awarded);
                        else
                            AppGlobals.toaster.showToast(R.string.talk_regist_success);
                        AppGlobals.prefs.setFirstTalk(false);
                        finish();
                    }
                }else {
                    AppGlobals.toaster.showToast(R.string.talk_regist_fail);
                    // Code 600 triggers re-authentication. A blocked profile or a 406 failure
                    // clears all prefs and restarts at JoinActivity in a new task. Otherwise the
                    // profile and token are refreshed and the user stays on this screen. Code 400
                    // sends the user to edit their profile.
                    if(result != null && result.responseMsgCode == 600) {
                        AppGlobals.api.authenticate(new ResultCallback<SessionInfo>() {
                            @Override
                            public void onResult(boolean result, SessionInfo session) {
                                if(result) {
                                    if (session.userProfile.isBlock) {
                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                        AppGlobals.prefs.clearAll();

                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                        return;
                                    }

                                    AppGlobals.prefs.applyUserProfile(session);
                                    if (session.token != null) {
                                        AppGlobals.prefs.setServerToken(session.token);
                                    }
                                }
                                else {
                                    if (session != null && session.responseMsgCode == 406) {
                                        AppGlobals.toaster.showToast(R.string.penalty_basic);
                                        AppGlobals.prefs.clearAll();
                                        AppGlobals.navigator.startActivityNewTask(JoinActivity.class);
                                        return;
                                    }
                                }
                            }
                        });
                    }
                    else if(result != null && result.responseMsgCode == 400) {
                        AppGlobals.toaster.showToast(R.string.input_profile);
                        AppGlobals.navigator.startActivity(ProfileEditActivity.class);
                    }
                }
            }
        });
    }
    private void setImageVisible(boolean visible) {
        // Keeps the visibility of the attached-image view and the hasImage flag in step.
        binding.viewImageAttached.setVisibility(visible ? View.VISIBLE : View.GONE);
        hasImage = visible;
    }
    @Override
    public void click(int vid) {
        switch (vid) {			// 이벤트처리
            case R.id.btnAddCamera:
                // Camera, gallery and a tap on the preview all feed the same pickerListener.
                imagePicker.launchCamera(context);
                break;
            case R.id.btnAddPhoto:
                imagePicker.pickImage();
                break;
            case R.id.imgPhoto:
                imagePicker.pickImage();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.txtService:
                AppGlobals.navigator.startActivityWithExtra(TermsTextActivity.class, "ugc");
                break;
            case R.id.btnWrite:
                // Whitespace-only text counts as empty, and the agreement checkbox must be ticked
                // before anything is sent.
                if(binding.editTalk.getText().toString().trim().length() == 0)
                {
                    AppGlobals.toaster.showToast(R.string.input_talk);
                    return;
                }

                if(!binding.chkAgree.isChecked()) {
                    AppGlobals.toaster.showToast("사용자 제작 컨텐츠(UGC) 정책에 동의해주세요.");
                    return;
                }
                if(hasImage)
                    submitTalk();
                else
                    deleteTalk();
                break;
            case R.id.btnDelPhoto:
                // Also clears the saved draft image so it is not restored the next time the screen
                // opens.
                binding.imgPhoto.setImageResource(R.drawable.noimage1);
                imagePath = "";
                AppGlobals.prefs.setTempTalkImage("");
                setImageVisible(false);
                break;
        }
    }

    @Override
    public void init() {
        binding = DataBindingUtil.setContentView(TalkWriteActivity.this, R.layout.activity_talk2_write);
        binding.setActivity(TalkWriteActivity.this);
        imagePicker = new ImagePicker(TalkWriteActivity.this, pickerListener);
    }

    @Override
    public void layout() {
        String nick = AppGlobals.prefs.getNickname();
        int sex = AppGlobals.prefs.getGender();
        int age = AppGlobals.prefs.getAge();

        boolean isMan = sex == 0;
        binding.txtNickAge.setText(AppGlobals.formatNameWithAge(nick, sex, age));
        binding.txtNickAge.setTextColor(AppGlobals.getGenderColor(isMan));
        // Caps the post at 8 lines. beforeTextChanged saves the text before each edit. If the
        // displayed line count, wrapped lines included, reaches 9, the saved text is put back and
        // the cursor moves to the end.
        binding.editTalk.addTextChangedListener(new TextWatcher() {
            String previousText = "";
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                previousText = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
                int y = binding.editTalk.getLineCount();
                if(y >= 9){
                    binding.editTalk.setText(previousText);
                    binding.editTalk.setSelection(binding.editTalk.length());
                }

            }
        });

        // The watcher is already attached, so restoring the draft also goes through the line-count
        // check.
        binding.editTalk.setText(AppGlobals.prefs.getTempTalk());
        binding.editTalk.setSelection(binding.editTalk.length());
        // The filter applies to what is typed; the restored draft stays as it was saved.
        binding.editTalk.setFilters(new InputFilter[]{textFilter});
        // A saved draft image is loaded back into the preview and imagePath. Visibility is then
        // derived from imagePath, so hasImage matches what is shown.
        String image = AppGlobals.prefs.getTempTalkImage();
        if(AppGlobals.isNotEmpty(image)) {
            AppGlobals.toaster.loadRoundedImage(binding.imgPhoto, image);
            String addCash = image;
            imagePath = addCash;
        }
        setImageVisible(AppGlobals.isNotEmpty(imagePath));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the results so imagePicker can finish picking and report through
        // pickerListener.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    //	입력값 제한 (한글과 일부 기호만 허용)
    public InputFilter textFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Compiled on every call, the pattern must match the whole source. A non-matching
            // chunk is dropped by returning "", and null keeps it as typed.
            Pattern ps = Pattern.compile("^[\\?\\.\\,\\~\\!ㄱ-ㅎ가-힣ㅏ-ㅣ\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55\\ ]+$");

            if (!ps.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };
}
