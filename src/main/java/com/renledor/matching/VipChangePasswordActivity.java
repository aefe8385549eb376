/*
 * Screen for changing the VIP password. The save button checks three fields, asks for confirmation
 * in VipChangePasswordDialog and sends the change to the API. On success it logs in again with the
 * new password, so the stored VIP profile is replaced by the fresh login response. The profile
 * parsed in init supplies the email used for that login.
 */
package com.renledor.matching;

import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipChangePasswordBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ViewUtils;

public class VipChangePasswordActivity extends BaseClickActivity {
    private ActivityVipChangePasswordBinding bind;
    private VipLoginResponseDTO loginResponseDTO;

    @Override
    public void init() {
        bind =  DataBindingUtil.setContentView(this, R.layout.activity_vip_change_password);
        bind.setHandler(this);
        String json = AppGlobals.prefs.getVipMyProfile();
        // Parsed once when the screen opens; its email is the login id for the re-login after a
        // change.
        loginResponseDTO = new com.google.gson.GsonBuilder().create().fromJson(json, VipLoginResponseDTO.class);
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
            case R.id.btn_save:
                // Checks run in order and stop at the first failure: the current, new and confirm
                // fields must be non-blank after trimming, then new and confirm must match exactly
                // and untrimmed, so a trailing space makes them differ.
                if(bind.etCurrentPassword.getText().toString().trim().length()==0){
                    ViewUtils.showToast("현재 비밀번호를 입력해주세요.");
                }else if(bind.etNewPassword.getText().toString().trim().length()==0){
                    ViewUtils.showToast("변경 할 비밀번호를 입력해주세요.");
                }else if(bind.etNewPasswordConfirm.getText().toString().trim().length()==0){
                    ViewUtils.showToast("변경 할 비밀번호를 한번 더 입력해주세요.");
                }else if(!bind.etNewPassword.getText().toString().equals(bind.etNewPasswordConfirm.getText().toString())){
                    ViewUtils.showToast("변경 할 비밀번호가 일치하지 않습니다.");
                }else {
                    VipChangePasswordDialog.with(context)
                            .setOK(new ClickListener() {
                                @Override
                                public void onClick() {
                                    // The field texts are sent untrimmed, as typed.
                                    AppGlobals.api.changeVipPassword(bind.etCurrentPassword.getText().toString(),bind.etNewPassword.getText().toString() ,new ApiClient.ResultCallback<VipBaseEnty>() {
                                        @Override
                                        public void onResult(boolean isSuccess, VipBaseEnty result) {
                                            if (isSuccess) {
                                                ViewUtils.showToast(result.getDesc());
                                                // 바뀌면 로그인 해야됨
                                                VipLoginDTO  loginDTO = new VipLoginDTO();
                                                // The new password is copied into loginDTO before
                                                // the fields are cleared below; reading it after
                                                // clearing would log in with an empty password.
                                                loginDTO.setUid(AppGlobals.prefs.getAuthUid());
                                                loginDTO.setId(loginResponseDTO.getEmail());
                                                loginDTO.setPassword(bind.etNewPassword.getText().toString());
                                                AppGlobals.api.loginVip(loginDTO, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                                    @Override
                                                    public void onResult(boolean isSuccess, VipLoginResponseDTO result) {
                                                        if (isSuccess) {
                                                            Log.d("=======", "로그인 성공!!!!");
                                                            String json = new GsonBuilder().create().toJson(result);
                                                            // Only a successful re-login replaces the stored
                                                            // profile; a failed one keeps the old profile JSON
                                                            // and shows nothing.
                                                            AppGlobals.prefs.setVipMyProfile(json);
                                                        }
                                                    }
                                                });
                                                // The fields are cleared as soon as the login
                                                // request is sent, without waiting for its result.
                                                bind.etCurrentPassword.setText("");
                                                bind.etNewPassword.setText("");
                                                bind.etNewPasswordConfirm.setText("");
                                            } else {
                                                // A rejected change shows the server's description
                                                // and keeps the typed fields.
                                                ViewUtils.showToast(result.getDesc());
                                            }
                                        }
                                    });
                                }
                            }).show();
                }
                break;
        }
    }
}
