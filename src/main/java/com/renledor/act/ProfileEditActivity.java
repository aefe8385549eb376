/*
 * Screen where the user edits their profile (gender, nickname, age, interest subject and picture)
 * and their message notification settings. init() binds the layout and builds the subject list and
 * image picker, and layout() then fills the age choices and shows the values held in
 * AppGlobals.prefs; layout() reads binding, so it relies on init() having run first. Taps arrive
 * in click(). Notification checkboxes write prefs at once, while the other fields go to the server
 * through saveProfile() and are copied into prefs only on success. After that the picture is
 * deleted or uploaded, or the screen simply closes.
 */
package com.renledor.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ProfileBinding2;
import com.renledor.dialog.InputSubjectDialog;
import com.renledor.dialog.SelectImageDialog;
import com.renledor.enty.BaseResponse;
import com.renledor.listener.IdClickListener;
import com.renledor.listener.StringClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ImagePicker;
import com.renledor.util.WordMasker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

//프로필 편집화면
public class ProfileEditActivity extends BaseClickActivity {

    /**
     * Data binding for the profile layout; it is set in init() and used by every other method.
     */
    private ProfileBinding2 binding;

    private ImagePicker imagePicker;
    /**
     * Path of the cropped picture waiting to be uploaded; null when no new picture was picked or
     * after the delete button.
     */
    private String imagePath;
    /**
     * Kept as a field so the upload callback can still reach the second entry and send it as the
     * thumbnail.
     */
    private List<byte[]> imageBytes;


    /**
     * Filled in layout() with labels from "20세" to "101세"; index i holds age i + 20.
     */
    private String[] ageOptions = {};
    /**
     * Index into ageOptions, or -1 while no valid age is chosen, which blocks saving.
     */
    private int selectedAgeIndex = -1;
    /**
     * Labels for the subject dialog; entry 0 opens free-text input rather than being used as a
     * subject.
     */
    private ArrayList<String> subjects;

    /**
     * Whether prefs reported a server-side picture when the screen was laid out.
     */
    private boolean hasSavedImage = false;
    /**
     * Set when a saved picture is removed; saveProfile() then deletes it on the server instead of
     * uploading.
     */
    private boolean imageDeleted = false;

    /**
     * Builds the subject list from sixteen string resources and creates the picker that reports
     * crops to imageCropListener.
     */
    @Override
    public void init() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more2_profile);
        binding.setActivity(this);


        subjects = new ArrayList<>();
        subjects.add(getString(R.string.arrSubject_0));
        subjects.add(getString(R.string.arrSubject_1));
        subjects.add(getString(R.string.arrSubject_2));
        subjects.add(getString(R.string.arrSubject_3));
        subjects.add(getString(R.string.arrSubject_4));
        subjects.add(getString(R.string.arrSubject_5));
        subjects.add(getString(R.string.arrSubject_6));
        subjects.add(getString(R.string.arrSubject_7));
        subjects.add(getString(R.string.arrSubject_8));
        subjects.add(getString(R.string.arrSubject_9));
        subjects.add(getString(R.string.arrSubject_10));
        subjects.add(getString(R.string.arrSubject_11));
        subjects.add(getString(R.string.arrSubject_12));
        subjects.add(getString(R.string.arrSubject_13));
        subjects.add(getString(R.string.arrSubject_14));
        subjects.add(getString(R.string.arrSubject_15));

        imagePicker = new ImagePicker(this, imageCropListener);

    }

    /**
     * Fills the age labels and shows the stored profile and notification settings.
     */
    @Override
    public void layout() {

        // 102 - 20 = 82 slots, one for each age from 20 to 101 inclusive.
        int age = 102-20;
        ageOptions = new String[age];

        //20세부터 101세까지 선택 가능
        int count = 0;
        for(int i = 20; i < 102; i++) {
            ageOptions[count++] = (i) + "세";
        }
        hasSavedImage = AppGlobals.prefs.isExistImage();
        if (hasSavedImage) {
            // Picture address is the stored base URL, the user's auth uid and ".jpg".
            String path = AppGlobals.prefs.getProfileImageUrl() + AppGlobals.prefs.getAuthUid() + ".jpg";
            AppGlobals.toaster.loadCircleImage(binding.imgProfile, path);
        }
        setProfileImageVisible(hasSavedImage);


        int prefSex = AppGlobals.prefs.getGender();
        String prefNickname = AppGlobals.prefs.getNickname();
        int prefAge = AppGlobals.prefs.getAge();
        String prefSubject = AppGlobals.prefs.getTitle();

        // Gender 0 checks male and any other value checks female; saveProfile() sends 1 for
        // female.
        if (prefSex == 0) {
            binding.rbMale.setChecked(true);
        } else {
            binding.rbFemale.setChecked(true);
        }
        binding.editNickname.setText(prefNickname);
        binding.editNickname.setSelection(binding.editNickname.getText().length()); //커서 위치 변경
        // The filter applies to what is typed; the stored nickname is shown as it is.
        binding.editNickname.setFilters(new InputFilter[]{nicknameFilter});
        binding.txtAge.setText(prefAge + "세");
        // Maps the stored age back to its label index, e.g. 35 gives 15, which is "35세"; an age
        // below 20 leaves no selection, so the user must pick one before saving.
        selectedAgeIndex = prefAge < 20 ? -1 : prefAge - 20;
        binding.txtSubject.setText(prefSubject);

        //메시지 수신 알림
        if (AppGlobals.prefs.isCbMemoNotiSound()) {
            binding.cbMemoNotiSound.setChecked(true);
        } else {
            binding
                    .cbMemoNotiSound.setChecked(false);
        }

        //메시지 진동
        if (AppGlobals.prefs.isCbMemoNotiVib()) {
            binding.cbMemoNotiVib.setChecked(true);
        } else {
            binding.cbMemoNotiVib.setChecked(false);
        }

        //알림 끄기
        if (!(AppGlobals.prefs.isCbMemoNotiSound()) && !AppGlobals.prefs.isCbMemoNotiVib()) {
            binding.cbMemoNotiOff.setChecked(true);

        }
    }

    /**
     * Handles taps on the screen's views by view id.
     */
    @Override
    public void click(int viewId) {
        switch (viewId) {
            case R.id.imgProfile:   //프로필 사진 변경
                showImagePicker();
                break;
            case R.id.btnDelProfile:
                // A server-side delete is only flagged when a saved image exists. Otherwise only
                // the local preview and the pending upload are cleared.
                if (hasSavedImage)
                    imageDeleted = true;
                imagePath = null;
                binding.imgProfile.setImageResource(R.drawable.noimage1);
                setProfileImageVisible(false);
                break;
            case R.id.txtAge: //나이 선택.
                AppGlobals.toaster.hideKeyboard(binding.editNickname);
                // The chosen position is kept so saveProfile() can read the age back from its
                // label.
                AppGlobals.toaster.showListDialog(context, ageOptions, getString(R.string.select_age), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        binding.txtAge.setText(ageOptions[which]);
                        selectedAgeIndex = which;
                    }
                });
                break;
            case R.id.txtSubject: //관심 주제 선택
                AppGlobals.toaster.hideKeyboard(binding.editNickname);
                AppGlobals.toaster.showListDialog(context, subjects.toArray(new String[subjects.size()]), getString(R.string.select_subject), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Position 0 opens the free-text dialog, and the typed subject replaces
                        // the label when confirmed.
                        if (which == 0) {
                            showSubjectInput("");
                            return;
                        }
                        binding.txtSubject.setText(subjects.get(which));
                        // A preset subject is written to prefs only when the profile itself
                        // is saved.
                    }
                });
                break;
            // Checks in order: a nickname that is not blank after trimming, a chosen age, then a
            // non-blank subject; the first failure shows a toast and stops.
            case R.id.btnJoin:  //전송
                String nickname = binding.editNickname.getText().toString().trim();
                if (nickname.length() == 0) {
                    AppGlobals.toaster.showToast(getString(R.string.input_nickname));
                    return;
                }

                if (selectedAgeIndex == -1) {
                    AppGlobals.toaster.showToast(getString(R.string.input_age));
                    return;
                }

                String subject = binding.txtSubject.getText().toString().trim();
                if (subject.length() == 0) {
                    AppGlobals.toaster.showToast(getString(R.string.input_subject));
                    return;
                }
                saveProfile();

                break;
            case R.id.cbMemoNotiSound: //쪽지 알림 라디오버튼(소리)
                // Picking sound or vibration clears the off box, and the master flag is turned on
                // when either is checked; unchecking both does not change the master flag in this
                // branch.
                if(binding.cbMemoNotiOff.isChecked())
                    binding.cbMemoNotiOff.setChecked(false);
                AppGlobals.prefs.setCbMemoNotiSound(binding.cbMemoNotiSound.isChecked());
                if(binding.cbMemoNotiSound.isChecked() || binding.cbMemoNotiVib.isChecked())
                    AppGlobals.prefs.setCbMemoNoti(true);
                break;
            case R.id.cbMemoNotiVib: //쪽지 알림 라디오버튼(진동)
                if(binding.cbMemoNotiOff.isChecked())
                    binding.cbMemoNotiOff.setChecked(false);
                AppGlobals.prefs.setCbMemoNotiVib(binding.cbMemoNotiVib.isChecked());
                if(binding.cbMemoNotiSound.isChecked() || binding.cbMemoNotiVib.isChecked())
                    AppGlobals.prefs.setCbMemoNoti(true);
                break;
            case R.id.cbMemoNotiOff: //쪽지 알림 라디오버튼(알림 끄기)
                // Checking off clears both options and stores all three flags as off; unchecking
                // it turns both options back on and stores them as on.
                if(binding.cbMemoNotiOff.isChecked()){
                    binding.cbMemoNotiSound.setChecked(false);
                    binding.cbMemoNotiVib.setChecked(false);
                    AppGlobals.prefs.setCbMemoNotiSound(binding.cbMemoNotiSound.isChecked());
                    AppGlobals.prefs.setCbMemoNotiVib(binding.cbMemoNotiVib.isChecked());

                    AppGlobals.prefs.setCbMemoNoti(false);
                } else
                {
                    binding.cbMemoNotiSound.setChecked(true);
                    binding.cbMemoNotiVib.setChecked(true);
                    AppGlobals.prefs.setCbMemoNotiSound(binding.cbMemoNotiSound.isChecked());
                    AppGlobals.prefs.setCbMemoNotiVib(binding.cbMemoNotiVib.isChecked());

                    AppGlobals.prefs.setCbMemoNoti(true);
                }
                break;
        }
    }


    /**
     * Sends gender, nickname, age and subject to the server, and only on success copies them into
     * prefs and moves on to the picture step.
     */
    private void saveProfile() {

        // Gender is sent as 1 when the female button is checked and 0 (male) otherwise, matching
        // how layout() reads prefSex.
        int checkedId = binding.rbFemale.isChecked() ? 1 : 0;
        // The limit is checked after masking, so it applies to the text as it will be sent.
        String nickname = WordMasker.maskBadWords(binding.editNickname.getText().toString());

        if (nickname.length() > 8) {
            AppGlobals.toaster.showToast(R.string.megaphone_regist_maxlimit);
            return;
        }

        // Strips the "세" suffix from the label, e.g. "35세" becomes 35.
        int nAge = Integer.valueOf(ageOptions[selectedAgeIndex].replaceAll("세", ""));

        int finalCheckedId = checkedId;
        int finalAge = nAge;
        String subject = binding.txtSubject.getText().toString();
        AppGlobals.api.createUserProfile(checkedId, nickname, nAge, subject, new ApiClient.ResultCallback<BaseResponse>(context) {
            @Override
            public void onResult(boolean success, BaseResponse result) {
                if (success) {
                    AppGlobals.prefs.setNickname(nickname);
                    AppGlobals.prefs.setTitle(subject);
                    AppGlobals.prefs.setGender(finalCheckedId);
                    AppGlobals.prefs.setAge(finalAge);
                    // A flagged delete wins over a pending upload; with neither, the screen closes
                    // at once.
                    if (imageDeleted) {
                        deleteProfileImage();
                    } else {
                        if (AppGlobals.isNotEmpty(imagePath))
                            uploadProfileImages();
                        else {
                            AppGlobals.toaster.showToast(getString(R.string.profile_save_success));
                            finish();
                        }
                    }
                } else {
                    // A 409 code gets its own message; any other failure, including a null result,
                    // gets the generic one.
                    if (result != null && result.responseMsgCode == 409) {
                        AppGlobals.toaster.showToast(getString(R.string.gender_change_fail));
                    } else {
                        AppGlobals.toaster.showToast(getString(R.string.profile_save_fail));
                    }
                }
            }
        });

        //쪽지 알림 라디오버튼(알림 끄기)
        if(binding.cbMemoNotiOff.isChecked()) {
            AppGlobals.prefs.setCbMemoNoti(false);
        }
        else {
            AppGlobals.prefs.setCbMemoNoti(true);
        }


    }

    /**
     * Compresses the picked file and uploads the first entry as the profile picture; the second
     * entry goes up as the thumbnail only after that succeeds.
     */
    private void uploadProfileImages() {

        imageBytes = imagePicker.compressImageFile(imagePath);

        // Any result other than exactly two entries is treated as a failure and nothing is sent.
        if ((imageBytes != null) && (imageBytes.size() == 2)) {
            AppGlobals.api.uploadProfileImage(imageBytes.get(0), new ApiClient.ResultCallback<BaseResponse>(context) {
                @Override
                public void onResult(boolean success, BaseResponse result) {
                    if (success) {
                        AppGlobals.toaster.showToast(getString(R.string.profile_save_success));
                        AppGlobals.prefs.setExistImage(true);
                        // The thumbnail is sent with a null callback and the screen closes without
                        // waiting for its reply.
                        AppGlobals.api.uploadProfileThumbnail(imageBytes.get(1), null);
                        finish();
                    } else {
                        // Code 606 shows the image-refused message; other failures show the
                        // generic one.
                        if (result != null && result.responseMsgCode == 606)
                            AppGlobals.toaster.showToast(getString(R.string.unallowed_image));
                        else
                            AppGlobals.toaster.showToast(getString(R.string.profile_save_fail));
                    }
                }
            });
        } else {
            AppGlobals.toaster.showToast(getString(R.string.profile_image_fail));
        }
    }

    /**
     * Removes the server picture and, on success, clears the stored picture flag before closing.
     */
    private void deleteProfileImage() {
        AppGlobals.api.deleteProfileImage(new ApiClient.ResultCallback<BaseResponse>() {
            @Override
            public void onResult(boolean success, BaseResponse result) {
                if (success) {
                    AppGlobals.toaster.showToast(getString(R.string.profile_save_success));
                    AppGlobals.prefs.setExistImage(false);
                    finish();
                } else {
                    AppGlobals.toaster.showToast(getString(R.string.profile_save_fail));
                }
            }
        });
    }

    /**
     * Called with the cropped file; a new crop cancels an earlier delete, so the next save uploads
     * instead.
     */
    private ImagePicker.CropListener imageCropListener = new ImagePicker.CropListener() {
        @Override
        public void onCroped(String path) {
            AppGlobals.toaster.loadCircleImage(binding.imgProfile, path);
            imagePath = path;
            imageDeleted = false;
            setProfileImageVisible(true);
        }

        @Override
        public void onCroped(String path, int type) {}
    };

    /**
     * Opens the free-text subject dialog with the given starting text and shows the entered
     * subject in the label.
     */
    private void showSubjectInput(String path) {
        InputSubjectDialog.create(context, path).setInputListener(new StringClickListener() {
            @Override
            public void onClick(String subject) {
                binding.txtSubject.setText(subject);
            }
        }).show();
    }

    /**
     * Lets the user pick camera or gallery; the result comes back through onActivityResult().
     */
    private void showImagePicker() {
        SelectImageDialog.create(context).setItemListener(new IdClickListener() {
            @Override
            public void onClick(int viewId) {
                switch (viewId) {
                    case R.id.llCamera:
                        imagePicker.launchCamera(context);
                        break;
                    case R.id.llGallery:
                        imagePicker.pickImage();
                        break;
                }
            }
        }).show();
    }

    /**
     * The delete button is shown only while a picture is shown.
     */
    private void setProfileImageVisible(boolean visible) {
        binding.btnDelProfile.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Rejects any typed or pasted chunk that is not made up entirely of the allowed characters. A
     * deletion has an empty source, which fails the pattern, and the "" returned is the same as
     * the deletion itself. Returning null keeps the input as typed.
     */
    public InputFilter nicknameFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Pattern pattern = Pattern.compile("^[?.,~!ㄱ-ㅎ가-힣ㅏ-ㅣ\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55 ]+$");
            if(!pattern.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on; the picker decides which request codes it handles.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }
}
