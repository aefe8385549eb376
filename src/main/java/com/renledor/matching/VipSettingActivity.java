/*
 * Shows five notification switches, sets them from the VIP profile JSON stored in prefs, and sends
 * their final states to the server when the screen is destroyed. layout reads the loginResponseDTO
 * that init parses, so init has to run first. Tapping a switch only keeps the state the widget
 * already toggled to. What gets saved is whatever the switches show at onDestroy. A successful
 * update writes the returned profile back to prefs as JSON, so the next visit starts from the
 * saved values. The withdrawal screen is opened with request code 1, and its result is passed on
 * to this screen's caller.
 */
package com.renledor.matching;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.VipSettingBinding;
import com.renledor.util.AppGlobals;

public class VipSettingActivity extends BaseClickActivity {
    private VipSettingBinding bind;
    private VipLoginResponseDTO loginResponseDTO;

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_setting);
        bind.setClickListener(this);

        String loginInfo = AppGlobals.prefs.getVipMyProfile();
        loginResponseDTO = new GsonBuilder().create().fromJson(loginInfo, VipLoginResponseDTO.class);
    }

    @Override
    public void layout() {
        // With no stored setting, all five switches start on.
        if(loginResponseDTO.getNotificationSetting() == null){
            bind.cardSwitch.setChecked(true);
            bind.starSwitch.setChecked(true);
            bind.interestSwitch.setChecked(true);
            bind.replySwitch.setChecked(true);
            bind.missionSwitch.setChecked(true);
        }else{
            NotificationSetting setting = loginResponseDTO.getNotificationSetting();
            // Each switch mirrors one flag: card to card received, star to rate, interest to like,
            // reply to message, and mission to mission.
            if(setting.isCardReceived()){
                bind.cardSwitch.setChecked(true);
            }else{
                bind.cardSwitch.setChecked(false);
            }
            if(setting.isRateReceived()){
                bind.starSwitch.setChecked(true);
            }else{
                bind.starSwitch.setChecked(false);
            }
            if(setting.isLikeReceived()){
                bind.interestSwitch.setChecked(true);
            }else{
                bind.interestSwitch.setChecked(false);
            }
            if(setting.isMessageReceived()){
                bind.replySwitch.setChecked(true);
            }else{
                bind.replySwitch.setChecked(false);
            }
            if(setting.isMission()){
                bind.missionSwitch.setChecked(true);
            }else{
                bind.missionSwitch.setChecked(false);
            }
        }
    }


    @Override
    public void click(int id) {
        switch (id){
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_withdrawal:
                Intent intent = new Intent(this, VipWithdrawalActivity.class);
                // Request code 1 is the one onActivityResult matches to pass the withdrawal
                // outcome on.
                startActivityForResult(intent, 1);
                break;
            case R.id.sw_card:
                // Writes back the state isChecked already reports, so each of the five switch
                // cases leaves the switch as the user toggled it.
                if(bind.cardSwitch.isChecked()){
                    bind.cardSwitch.setChecked(true);
                }else{
                    bind.cardSwitch.setChecked(false);
                }
                break;
            case R.id.sw_star:
                if(bind.starSwitch.isChecked()){
                    bind.starSwitch.setChecked(true);
                }else{
                    bind.starSwitch.setChecked(false);
                }
                break;
            case R.id.sw_interest:
                if(bind.interestSwitch.isChecked()){
                    bind.interestSwitch.setChecked(true);
                }else{
                    bind.interestSwitch.setChecked(false);
                }
                break;
            case R.id.sw_reply:
                if(bind.replySwitch.isChecked()){
                    bind.replySwitch.setChecked(true);
                }else{
                    bind.replySwitch.setChecked(false);
                }
                break;
            case R.id.sw_mission:
                if(bind.missionSwitch.isChecked()){
                    bind.missionSwitch.setChecked(true);
                }else{
                    bind.missionSwitch.setChecked(false);
                }
                break;
            default:

        }
    }

    @Override
    protected void onActivityResult(int _requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request 1 is handled. Its result and desc are copied unchanged
        // to this screen's caller, and then this screen closes.
        if (_requestCode == 1 && resultCode == Activity.RESULT_OK)
        {
            String result = data.getStringExtra("result");
            String desc = data.getStringExtra("desc");
            if (result.equals("withdrawal_success")) {

            }
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", result);
            resultIntent.putExtra("desc", desc);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        Log.d("======", "설정 나감");
        // The settings sent are read from the switches at this moment, so taps made just before
        // leaving are included.
        NotificationSetting setting = new NotificationSetting();
        setting.setCardReceived(bind.cardSwitch.isChecked());
        setting.setRateReceived(bind.starSwitch.isChecked());
        setting.setLikeReceived(bind.interestSwitch.isChecked());
        setting.setMessageReceived(bind.replySwitch.isChecked());
        setting.setMission(bind.missionSwitch.isChecked());

        // The callback uses only globals and no views, so it still works after this activity has
        // been destroyed.
        AppGlobals.api.updateNotificationSettings(setting, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
            @Override
            public void onResult(boolean result, VipLoginResponseDTO values) {
                if(result){
                    AppGlobals.toaster.showToast("설정이 저장됐습니다.");
                    String temp = new GsonBuilder().create().toJson(values);
                    AppGlobals.prefs.setVipMyProfile(temp);
                }
            }
        });
        super.onDestroy();
    }
}
