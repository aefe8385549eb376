/*
 * Runs the final VIP signup step. It checks the self-introduction and both agreement boxes. After
 * the user confirms in VipSignupDialog, it uploads the profile photos, registers the account and
 * logs in, each call started from the previous one's success callback. The VipSignupDTO arrives in
 * the "data" extra and is filled in as these steps run: first the intro text, then the photo paths
 * the server returns, then the auth uid. The outcome goes back to the caller as a "result" extra
 * of signup_ok, signup_already or error. The two terms buttons open VipAgreementActivity with the
 * same DTO.
 */
package com.renledor.matching;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipSignupConfirmBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ImagePicker;
import com.renledor.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class VipSignupConfirmActivity extends BaseClickActivity {

    private ActivityVipSignupConfirmBinding bind;

    private VipSignupDTO signupDTO;

    private ImagePicker photoEncoder;

    @Override
    public void click(int i) {
        switch (i) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_signup: {

                // Whitespace is stripped only for counting. For example, "hi there friend" counts
                // as 13 letters and passes the 10-letter minimum.
                String intro = bind.introEdit.getText().toString();
                String text = intro.replaceAll("\\s+", "");

                // The checks run in this order and only the first failing one shows a toast. A
                // null DTO is checked last, so its message appears only once the form itself is
                // valid.
                if (text.length() <= 0) {
                    AppGlobals.toaster.showToast("자기소개를 입력해주세요.");
                } else if (text.length() < 10) {
                    AppGlobals.toaster.showToast("자기소개는 10글자 이상으로 적어주세요.");
                } else if (!bind.serviceCheck.isChecked()) {
                    AppGlobals.toaster.showToast("서비스 이용약관에 동의해주세요.");
                } else if (!bind.privacyCheck.isChecked()) {
                    AppGlobals.toaster.showToast("개인정보 처리방침에 동의해주세요.");
                } else if (signupDTO == null) {
                    AppGlobals.toaster.showToast("잘못된 접근입니다.");
                    finish();
                } else {

                    // The intro is stored as typed, whitespace included, not the stripped copy
                    // used for counting.
                    signupDTO.getProfile().setSelfIntro(intro);

                    VipSignupDialog.with(context).setOK(new ClickListener() {
                        @Override
                        public void onClick() {

                            // The progress dialog stays up until one of the callbacks below hides
                            // it with a false flag.
                            LoadingDialog load = new LoadingDialog();
                            load.showProgressDialog(VipSignupConfirmActivity.this, true, false);

                            // Each local path is compressed, and only results with exactly two
                            // elements are kept, taking the first element as the image bytes. A
                            // photo that fails is dropped without notice, so fewer images than
                            // paths may be sent.
                            ArrayList<byte[]> photos = new ArrayList<>();
                            List<String> paths = signupDTO.getProfile().getPhotos();
                            for (int i = 0; i < paths.size(); i++) {
                                List photo = photoEncoder.compressImageFile(paths.get(i));
                                if (photo != null && photo.size() == 2) {
                                    photos.add((byte[]) photo.get(0));
                                }
                            }

                            AppGlobals.api.uploadVipImages(photos, new ApiClient.ResultCallback<VipProfileImageUploadResponseDTO>() {
                                @Override
                                public void onResult(boolean isResult, VipProfileImageUploadResponseDTO res) {
                                    if (isResult) {
                                        Log.d("========", "사진업로드 성공 : " + res.toString());

                                        // The local file paths are replaced with the server's
                                        // paths for the uploaded images, which is what registerVip
                                        // then sends.
                                        signupDTO.getProfile().setPhotos(res.getPath());

                                        // The uid comes from stored preferences at this moment,
                                        // not from the incoming extra.
                                        signupDTO.setUid(AppGlobals.prefs.getAuthUid());

                                        AppGlobals.api.registerVip(signupDTO, new ApiClient.ResultCallback<VipUserResultDTO>() {
                                            @Override
                                            public void onResult(boolean isResult, VipUserResultDTO res) {
                                                if (isResult) {
                                                    Log.d("=======", "회원가입 성공 : " + res.toString());

                                                    load.showProgressDialog(VipSignupConfirmActivity.this, false, false);

                                                    // Login reuses the email and password that were just
                                                    // registered, with the same stored uid.
                                                    VipLoginDTO loginDTO = new VipLoginDTO();
                                                    loginDTO.setId(signupDTO.getEmail());
                                                    loginDTO.setPassword(signupDTO.getPassword());
                                                    loginDTO.setUid(AppGlobals.prefs.getAuthUid());

                                                    AppGlobals.api.loginVip(loginDTO, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                                        @Override
                                                        public void onResult(boolean isResult, VipLoginResponseDTO res) {
                                                            // The login callback does not look at isResult, so
                                                            // signup_ok is returned whenever this callback runs.
                                                            Intent intent = new Intent();
                                                            intent.putExtra("result", "signup_ok");

                                                            setResult(Activity.RESULT_OK, intent);
                                                            finish();
                                                        }
                                                    });

                                                } else {
                                                    Log.d("=======", "회원가입 실패 : " + res.desc + ", " + res.responseMsgCode);

                                                    load.showProgressDialog(VipSignupConfirmActivity.this, false, false);

                                                    Intent intent = new Intent();
                                                    // Response code 999 means the account is already
                                                    // registered. It is returned with RESULT_OK and the
                                                    // server's desc, and the screen closes.
                                                    if (res.responseMsgCode == 999) {
                                                        // 이미 회원가입되있음
                                                        intent.putExtra("result", "signup_already");
                                                        intent.putExtra("desc", res.desc);

                                                        setResult(Activity.RESULT_OK, intent);
                                                        finish();
                                                    } else {
                                                        intent.putExtra("result", "error");
                                                        intent.putExtra("desc", res.desc);

                                                        // Any other failure records RESULT_CANCELED with
                                                        // "error" but leaves the screen open with a toast so
                                                        // the user can try again.
                                                        setResult(Activity.RESULT_CANCELED, intent);

                                                        AppGlobals.toaster.showToast("회원가입에 실패했습니다.\n다시 시도해주세요.");
                                                    }

                                                }
                                            }
                                        });

                                    } else {
                                        Log.d("=======", "사진업로드 실패 : " + res.desc + ", " + res.responseMsgCode);

                                        // A failed upload only hides the progress dialog and shows
                                        // the server's desc; registration is never attempted.
                                        load.showProgressDialog(VipSignupConfirmActivity.this, false, false);

                                        AppGlobals.toaster.showToast(res.desc);
                                    }
                                }
                            });

                        }
                    }).show();
                }
                break;
            }
            case R.id.btn_privacy_content: {
                // Both terms screens use request code 1 and receive the signup DTO along with the
                // page URL and a type label.
                Intent intent = new Intent(this, VipAgreementActivity.class);
                intent.putExtra("data", signupDTO);
                intent.putExtra("url", getString(R.string.vip_terms_privacy_url));
                intent.putExtra("type", "privacy");
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.btn_service_content: {
                Intent intent = new Intent(this, VipAgreementActivity.class);
                intent.putExtra("data", signupDTO);
                intent.putExtra("url", getString(R.string.vip_terms_service_url));
                intent.putExtra("type", "service");
                startActivityForResult(intent, 1);
                break;
            }
        }
    }

    @Override
    public void layout() {

    }

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_signup_confirm);
        bind.setClickListener(this);

        // If the extra is missing, signupDTO stays null, and the signup button then closes the
        // screen once the form checks pass.
        signupDTO = (VipSignupDTO) getIntent().getSerializableExtra("data");

        photoEncoder = new ImagePicker();

    }
}
