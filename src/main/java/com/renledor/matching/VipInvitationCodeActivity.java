/*
 * Shows the user's own VIP invitation code and invite stats, and lets the user submit someone
 * else's code or copy their own. init inflates the layout and parses the cached VIP profile from
 * preferences into loginResponseDTO. request asks the API for invite stats, and layout fills the
 * count, the points and the user's own code from that profile. click handles the back, submit and
 * copy buttons. A successful submission replaces the cached profile JSON with the server's
 * response.
 */
package com.renledor.matching;

import android.content.ClipData;
import android.content.ClipboardManager;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseRequestActivity;
import com.renledor.databinding.ActivityVipInvitationCodeBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;

public class VipInvitationCodeActivity extends BaseRequestActivity<VipInvitationCodeEnty> {

    /**
     * Created in init and used by every handler, so click and layout assume init has already run.
     */
    private ActivityVipInvitationCodeBinding bind;
    /**
     * Parsed from the cached JSON in init. It supplies the user's own code for the self-entry
     * check and for the code text view.
     */
    private VipLoginResponseDTO loginResponseDTO;

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btn_insert_code:
                // A user's own code is rejected locally before any dialog or request. The raw text
                // is compared, so surrounding spaces make it count as a different code.
                if (bind.etInvitationCode.getText().toString().equals(loginResponseDTO.getInvitationCode()))
                {
                    AppGlobals.toaster.showToast("본인의 초대코드는 입력할 수 없습니다.");
                    bind.etInvitationCode.setText("");
                }
                else
                {
                    VipAddInvitationCodeDialog
                            .with(context)
                            .setOK(new ClickListener() {
                                @Override
                                public void onClick() {
                                    // The field is read again when OK is tapped, so the code sent
                                    // is whatever the field holds at that moment.
                                    AppGlobals.api.updateVipInvitationCode(bind.etInvitationCode.getText().toString(),new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                        @Override
                                        public void onResult(boolean success, VipLoginResponseDTO result) {
                                            if(success) {
                                                AppGlobals.toaster.showToast("초대코드 확인! 포인트가 지급됐습니다.");
                                                // The response is serialized and stored as the new
                                                // cached profile, but loginResponseDTO keeps the
                                                // values parsed in init.
                                                String vipLogin = new GsonBuilder().create().toJson(result);
                                                AppGlobals.prefs.setVipMyProfile(vipLogin);
                                                bind.etInvitationCode.setText("");
                                            } else {
                                                AppGlobals.toaster.showToast("현재 초대코드를 등록할 수 없습니다. 잠시 후 다시 시도해주세요.");
                                            }
                                        }
                                    });
                                }
                            })
                            .show();
                }

                break;

            case R.id.btn_copy_to_clipboard:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever the code view shows, which layout sets from the cached profile.
                ClipData clip = ClipData.newPlainText("내 초대코드", bind.tvMyInvitationCode.getText());
                clipboard.setPrimaryClip(clip);
                AppGlobals.toaster.showToast("내 초대코드를 클립보드에 복사했습니다.");
                break;
        }
    }


    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_invitation_code);
        bind.setClick(this);

        String vipStr = AppGlobals.prefs.getVipMyProfile();
        loginResponseDTO = new GsonBuilder().create().fromJson(vipStr, VipLoginResponseDTO.class);
    }

    @Override
    public void request() {
        AppGlobals.api.getVipInvitationCode(getOnResult());
    }

    @Override
    public void layout(boolean success, VipInvitationCodeEnty result) {
        if(success){
            // For example, a count of 3 and a total of 1500 display as "3 명" and "1500 포인트".
            bind.tvInviteCount.setText(result.getCount()+" 명");
            bind.tvInvitePoint.setText(result.getTotal()+" 포인트");
        } else {
            AppGlobals.toaster.showToast("내 추천인 정보를 불러오지 못했습니다.");
        }

        // This runs on success and failure alike, so the user's own code appears even when the
        // stats request fails.
        bind.tvMyInvitationCode.setText(loginResponseDTO.getInvitationCode());
    }
}
