package com.renledor.matching;

import android.app.Activity;
import android.content.Intent;
import android.util.Patterns;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipSignupBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.util.AppGlobals;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up form, started by VipSignupAuthActivity with the verification JSON in "result". Its
 * identity keys are copied under the VipSignupDTO names (realName, mobileCo, phone, birthdate,
 * gender, di). The form adds e-mail, password and nickname, checks the e-mail with the server, then
 * passes the DTO as "data" to VipAddProfilePhotoActivity (code 1) and VipSignupConfirmActivity
 * (code 2). The caller gets RESULT_OK with "result" = signup_ok / signup_already / error and "desc".
 */
public class VipSignupActivity extends BaseClickActivity {
    private ActivityVipSignupBinding bind;
    private VipSignupDTO signupDTO;

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_signup);
        bind.setClickListener(this);

        String auth = getIntent().getStringExtra("result");
        try {
            JSONObject json = new JSONObject(auth == null ? "" : auth);
            signupDTO = new VipSignupDTO();
            signupDTO.setRealName(json.optString("realName", null));
            signupDTO.setMobileCo(json.optString("mobileCo", null));
            signupDTO.setPhone(json.optString("phone", null));
            signupDTO.setBirthdate(json.optString("birthdate", null));
            signupDTO.setGender(json.optString("gender", null));
            signupDTO.setDi(json.optString("di", null));
        } catch (JSONException e) {
            // Without the verification there is nothing to sign up with.
            finishWith("error", "본인인증 정보가 없습니다.");
        }
    }

    @Override
    public void layout() {
    }

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_next:
                final String email = bind.etEmail.getText().toString().trim();
                final String password = bind.etPassword.getText().toString();
                final String nickname = bind.etNickname.getText().toString().trim();
                // Checks run in order and only the first failure is shown.
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    AppGlobals.toaster.showToast("이메일을 확인해주세요.");
                } else if (password.trim().length() == 0) {
                    AppGlobals.toaster.showToast("비밀번호를 입력해주세요.");
                } else if (!password.equals(bind.etPasswordConfirm.getText().toString())) {
                    AppGlobals.toaster.showToast("비밀번호가 일치하지 않습니다.");
                } else if (nickname.length() < 2 || nickname.length() > 8) {
                    AppGlobals.toaster.showToast("닉네임은 2~8자로 입력해주세요.");
                } else {
                    AppGlobals.api.checkVipEmail(email, new ApiClient.ResultCallback<VipBaseEnty>(this) {
                        @Override
                        public void onResult(boolean isSuccess, VipBaseEnty result) {
                            if (isSuccess) {
                                signupDTO.setEmail(email);
                                signupDTO.setPassword(password);
                                signupDTO.setNickname(nickname);
                                Intent intent = new Intent(VipSignupActivity.this, VipAddProfilePhotoActivity.class);
                                intent.putExtra("data", signupDTO);
                                startActivityForResult(intent, 1);
                            } else {
                                AppGlobals.toaster.showToast(result == null || result.getDesc() == null ? "이메일을 확인해주세요." : result.getDesc());
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            // Backing out of a step leaves the form open.
            return;
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && "add_ok".equals(data.getStringExtra("result"))) {
            signupDTO = (VipSignupDTO) data.getSerializableExtra("data");
            Intent intent = new Intent(this, VipSignupConfirmActivity.class);
            intent.putExtra("data", signupDTO);
            startActivityForResult(intent, 2);
        } else if (requestCode == 2 && data.getStringExtra("result") != null) {
            // The confirm screen answers "error" with RESULT_CANCELED; it is passed on as a result.
            finishWith(data.getStringExtra("result"), data.getStringExtra("desc"));
        }
    }

    private void finishWith(String result, String desc) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("desc", desc);
        // VipFragment names the account of a "signup_already" by this e-mail.
        intent.putExtra("email", signupDTO == null ? null : signupDTO.getEmail());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
