/*
 * Edits the user's self-introduction against a profile cached as JSON. init inflates the layout
 * and parses the cached profile, and layout copies its selfIntro into the edit box, so layout
 * relies on init having run first. Saving sends the edited text to the server. On success the
 * returned profile is written back to the same cache that the card-selection screens read in their
 * init.
 */
package com.renledor.matching;

import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.VipSelfIntroduceBinding;
import com.renledor.util.AppGlobals;

public class VipSelfIntroduceActivity extends BaseClickActivity {
    private VipSelfIntroduceBinding bind;
    private VipLoginResponseDTO loginResponseDTO;
    @Override
    public void click(int id) {
        switch(id) {
            case R.id.btnBack : {
                finish();
                break;
            }
            case R.id.btn_save : {
                // Saves only when the text differs from the profile loaded in init. That copy is
                // replaced by the server's returned profile after a successful save.
                if(!bind.editSelfIntro.getText().toString().equals(loginResponseDTO.getProfile().getSelfIntro())) {
                    Log.d("=======", "자기소개 내용 바뀜");
                    // On success, the server's profile replaces both the cached JSON and the local
                    // copy, so the next comparison is made against the saved text. On failure
                    // nothing is shown and both stay unchanged, so another tap retries the same
                    // text.
                    AppGlobals.api.updateSelfIntro(bind.editSelfIntro.getText().toString(), new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                        @Override
                        public void onResult(boolean b, VipLoginResponseDTO vipLoginResponseDTO) {
                            if(b) {
                                AppGlobals.toaster.showToast("자기소개가 수정됐습니다.");
                                Gson gson = new GsonBuilder().create();
                                String json = gson.toJson(vipLoginResponseDTO);
                                AppGlobals.prefs.setVipMyProfile(json);
                                loginResponseDTO = vipLoginResponseDTO;
                            }
                        }
                    });
                }
                break;
            }
        }
    }

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_self_introduce);
        bind.setActivity(this);
        // Parsed after the layout is set. The editor text is compared against this copy until a
        // save succeeds.
        String json = AppGlobals.prefs.getVipMyProfile();
        Gson gson = new GsonBuilder().create();
        loginResponseDTO = gson.fromJson(json, VipLoginResponseDTO.class);
    }
    /**
     * Fills the editor with the cached selfIntro, so Save does nothing until the user changes the
     * text.
     */
    @Override
    public void layout() {
        bind.editSelfIntro.setText(loginResponseDTO.getProfile().getSelfIntro());
    }
}
