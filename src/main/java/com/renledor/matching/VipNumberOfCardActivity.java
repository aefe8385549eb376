/*
 * Lets the user buy 1, 3 or 5 extra cards for 900, 2,500 or 4,000 points. A tap first checks the
 * locally stored point balance: too few points opens a dialog that leads to the recharge screen,
 * and enough points opens a VipNumberOfCardDialog to confirm. Confirming calls the purchase API
 * with the card type from the launching intent. A successful purchase lowers the stored balance,
 * returns result code 2222 and closes the screen. The same three prices appear in click, buyCard
 * and VipNumberOfCardDialog, so they have to change together.
 */
package com.renledor.matching;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.act.PointRechargeActivity;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ActivityVipNumberOfCardBinding;
import com.renledor.enty.VipCardEnty;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.ViewUtils;

public class VipNumberOfCardActivity extends BaseClickActivity {


    private String type;
    private String text;
    private VipLoginResponseDTO loginResponseDTO;
    private ActivityVipNumberOfCardBinding bind;


    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_one:
                // The check uses only the balance cached in prefs; with 2,000 points one card
                // proceeds, but three or five show the recharge dialog.
                if (AppGlobals.prefs.getPoint() < 900) {
                    showCharge();
                } else {
                    buyCard(1);
                }
                break;
            case R.id.btn_three:
                if (AppGlobals.prefs.getPoint() < 2500) {
                    showCharge();
                } else {
                    buyCard(3);
                }
                break;
            case R.id.btn_five:
                if (AppGlobals.prefs.getPoint() < 4000) {
                    showCharge();
                } else {
                    buyCard(5);
                }
                break;
        }
    }

    private void showCharge(){
        VipMovePointDialog.with(context)
                .setOK(new ClickListener() {
                    @Override
                    public void onClick() {
                        AppGlobals.navigator.startActivity(PointRechargeActivity.class);
                    }
                })
                .show();
    }


    /**
     * The text from the intent becomes the dialog's description and type goes to the purchase
     * call; nothing is sent until OK is tapped.
     */
    public void buyCard(int numOfCard){
        VipNumberOfCardDialog.with(context, numOfCard,text)
                .setOK(new ClickListener() {
                    @Override
                    public void onClick() {
                        AppGlobals.api.purchaseVipCard(numOfCard, type, new ApiClient.ResultCallback<VipCardEnty>() {
                            @Override
                            public void onResult(boolean success, VipCardEnty res) {
                                if (success){
                                    // Only the response code card.purchase counts as a purchase; a
                                    // successful call with any other code does nothing.
                                    if (res.code.equals("card.purchase")){
                                        ViewUtils.showToast("카드 "+numOfCard+"장이 발급 되었습니다.");

                                        // Lowers the cached balance by the same price the tap
                                        // check used, so 5,000 points minus 2,500 for three cards
                                        // leaves 2,500; the balance is not re-read from the server
                                        // here.
                                        int currentPoint = AppGlobals.prefs.getPoint();

                                        if (numOfCard == 1){
                                            AppGlobals.prefs.setPoint(currentPoint-900);
                                        }else if (numOfCard == 3){
                                            AppGlobals.prefs.setPoint(currentPoint-2500);
                                        }else if (numOfCard == 5){
                                            AppGlobals.prefs.setPoint(currentPoint-4000);
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("result", "purchase_success");
                                        // Returns result code 2222 with result purchase_success to
                                        // the screen that started this one.
                                        setResult(2222, intent);
                                        finish();
                                    }
                                }else{
                                    ViewUtils.showToast("해당 조건의 카드가 부족합니다.\n다른 정보를 선택해주세요.");
                                }


                            }
                        });

                    }
                })
                .show();
    }



    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_number_of_card);
        bind.setActivity(this);

        // Reads back the profile JSON that VipMyRoomFragment.layout cached in prefs.
        String profile = AppGlobals.prefs.getVipMyProfile();
        loginResponseDTO = new GsonBuilder().create().fromJson(profile, VipLoginResponseDTO.class);

        Intent intent = getIntent();

        type = intent.getStringExtra("type");
        text = intent.getStringExtra("text");
    }

    @Override
    public void layout() {
        // Formats the balance with grouping, so 12500 shows as 12,500.
        bind.tvPoint.setText("현재 보유 포인트 : "+String.format("%,d",AppGlobals.prefs.getPoint())+" P");
    }

    public void goNext() {

    }
}
