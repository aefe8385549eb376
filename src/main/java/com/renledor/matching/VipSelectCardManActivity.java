/*
 * Lets the user choose one of ten conditions and ask for a card with it. The flow is the one
 * VipSelectCardActivity uses, but with manType codes and extra logging. init fills three parallel
 * lists (buttons, label views, codes) in the same order, selectOne marks one index, and the
 * request button sends that index's code and label to VipNumberOfCardActivity with request code
 * 1111. A 2222 result from there closes this screen. The free-card label is filled by layout after
 * request, and tapping it runs buyCard.
 */
package com.renledor.matching;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseRequestActivity;
import com.renledor.databinding.VipSelectCardManBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.enty.VipCardEnty;
import com.renledor.util.AppGlobals;

import java.util.ArrayList;

public class VipSelectCardManActivity extends BaseRequestActivity<VipBaseEnty>
{
    private VipSelectCardManBinding bind;
    /**
     * The profile read from the cached JSON during init.
     */
    private VipLoginResponseDTO loginResponseDTO;
    /**
     * Index-aligned with selectTextView and manType. Position i in each list refers to the same
     * condition, because init adds all three in one order.
     */
    private ArrayList<Button> selectButtons;
    private ArrayList<TextView> selectTextView;
    private ArrayList<String> manType;
    private boolean isReviewSuccess = false;
    private boolean isAdmobAvailable = false;
    private boolean isApplovinAvailable = false;
    private Long timeStampLong = 0L;
    private int numOfCard;
    /**
     * Requests a free card from the server. Only a successful reply whose code is card.ads
     * finishes the screen with result 2222 and result=purchase_success, the code onActivityResult
     * here also checks. Other successful codes are just logged. A failed call shows a toast and
     * leaves the screen open.
     */
    public void buyCard() {
        AppGlobals.api.requestAdsCard(new ApiClient.ResultCallback<VipCardEnty>() {
            @Override
            public void onResult(boolean b, VipCardEnty obj) {
                if(b) {
                    Log.d("======", "ads card : " + obj.toString());
                    if (obj.code.equals("card.ads")) {
                        AppGlobals.toaster.showToast("카드 1장이 발급 되었습니다.");
                        Intent intent = new Intent();
                        intent.putExtra("result", "purchase_success");
                        setResult(2222, intent);
                        finish();
                    }
                } else {
                    AppGlobals.toaster.showToast("카드구매에 실패했습니다.");
                }
            }
        });
    }
    /**
     * Dispatches taps by view id. btn_select_01 to btn_select_10 become selectOne indices 0 to 9,
     * matching the list order in init.
     */
    @Override
    public void click(int id) {
        switch(id) {
            case R.id.btnBack : {
                finish();
                break;
            }
            // The free extra card: no rewarded ad is shown here, the tap asks the server at once,
            // and the server decides whether one is left today.
            case R.id.textFreeCard : {
                buyCard();
                break;
            }
            case R.id.btn_select_01 : {
                selectOne(0);
                break;
            }
            case R.id.btn_select_02 : {
                selectOne(1);
                break;
            }
            case R.id.btn_select_03 : {
                selectOne(2);
                break;
            }
            case R.id.btn_select_04 : {
                selectOne(3);
                break;
            }
            case R.id.btn_select_05 : {
                selectOne(4);
                break;
            }
            case R.id.btn_select_06 : {
                selectOne(5);
                break;
            }
            case R.id.btn_select_07 : {
                selectOne(6);
                break;
            }
            case R.id.btn_select_08 : {
                selectOne(7);
                break;
            }
            case R.id.btn_select_09 : {
                selectOne(8);
                break;
            }
            case R.id.btn_select_10 : {
                selectOne(9);
                break;
            }
            case R.id.btn_request_card : {
                int selectedOrder = 0;
                boolean isSelected = false;
                // Every button is checked and the last selected index wins. After selectOne at
                // most one is selected. Example: tapping btn_select_03 gives index 2, so the type
                // sent is NON_SMOKING and the text is that of textSelect03.
                for(int i=0;i<selectButtons.size();i++) {
                    if(selectButtons.get(i).isSelected()) {
                        isSelected = true;
                        selectedOrder = i;
                    }
                }
                // selectedOrder only counts when isSelected is true. With no choice made, the
                // toast appears and no screen is started.
                if(isSelected) {
                    String selectedType = manType.get(selectedOrder);
                    Intent intent = new Intent();
                    intent.setClass(context, VipNumberOfCardActivity.class);
                    intent.putExtra("type", selectedType);
                    intent.putExtra("text", selectTextView.get(selectedOrder).getText().toString());
                    // Started with 1111 so onActivityResult can recognise its answer.
                    startActivityForResult(intent, 1111);
                } else {
                    // 선택한 조건이 없으면...
                    AppGlobals.toaster.showToast("조건을 선택해주세요.");
                }
                break;
            }
        }
    }
    /**
     * Resets every button to the common background, enabled and clickable, so none is selected.
     * selectOne instead greys the unselected ones.
     */
    public void deselectAll() {
        for(Button button : selectButtons) {
            button.setSelected(false);
            button.setBackground(getResources().getDrawable(R.drawable.button_vip_common));
            button.setEnabled(true);
            button.setClickable(true);
        }
    }
    /**
     * Reads and logs the cached profile JSON, parses it, then inflates the layout and registers
     * the views. The order of the three lists must stay matched, or a button sends another
     * condition's code.
     */
    @Override
    public void init() {
        String json = AppGlobals.prefs.getVipMyProfile();
        Log.d("========", "VIP MY PROFILE : " + json);
        Gson gson = new GsonBuilder().create();
        loginResponseDTO = gson.fromJson(json, VipLoginResponseDTO.class);
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_select_card_man);
        bind.setActivity(this);
        selectButtons = new ArrayList<>();
        selectButtons.add(bind.btnSelect01);
        selectButtons.add(bind.btnSelect02);
        selectButtons.add(bind.btnSelect03);
        selectButtons.add(bind.btnSelect04);
        selectButtons.add(bind.btnSelect05);
        selectButtons.add(bind.btnSelect06);
        selectButtons.add(bind.btnSelect07);
        selectButtons.add(bind.btnSelect08);
        selectButtons.add(bind.btnSelect09);
        selectButtons.add(bind.btnSelect10);
        selectTextView = new ArrayList<>();
        selectTextView.add(bind.textSelect01);
        selectTextView.add(bind.textSelect02);
        selectTextView.add(bind.textSelect03);
        selectTextView.add(bind.textSelect04);
        selectTextView.add(bind.textSelect05);
        selectTextView.add(bind.textSelect06);
        selectTextView.add(bind.textSelect07);
        selectTextView.add(bind.textSelect08);
        selectTextView.add(bind.textSelect09);
        selectTextView.add(bind.textSelect10);
        manType = new ArrayList<>();
        manType.add("PROFILE");
        manType.add("OCCUPATION");
        manType.add("NON_SMOKING");
        manType.add("SLIM");
        manType.add("LOCATION");
        manType.add("TALL");
        manType.add("YOUNGER");
        manType.add("OLDER");
        manType.add("GLAMOUR");
        manType.add("HIGH_RATE");
    }
    /**
     * Finishes this screen only when the child started with 1111 answers 2222. The request and
     * result codes are logged first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("========", "requestCode : " + requestCode + ", resultCode : " + resultCode);
        if(requestCode == 1111 && resultCode == 2222) finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the free-card state from the server and passes getOnResult() from the base class.
     * layout receives the VipBaseEnty outcome.
     */
    @Override
    public void request() {
        AppGlobals.api.getAdsCardRequest(getOnResult());
    }

    /**
     * Selects the button at order with the common background and greys the rest. An out-of-range
     * order leaves every button grey and none selected.
     */
    public void selectOne(int order) {
        Log.d("======", "order : " + order);
        for(int i=0;i<selectButtons.size();i++) {
            if(i == order) {
                selectButtons.get(i).setSelected(true);
                selectButtons.get(i).setBackground(getResources().getDrawable(R.drawable.button_vip_common));
            }
            else {
                selectButtons.get(i).setSelected(false);
                selectButtons.get(i).setBackground(getResources().getDrawable(R.drawable.button_vip_grey));
            }
        }
    }

    /**
     * A successful result needs desc to hold a decimal integer, or parseInt throws. The label
     * shows that value minus 3, so desc "4" gives (1). A failed result shows the label without a
     * number.
     */
    @Override
    public void layout(boolean b, VipBaseEnty obj) {
        if(b) {
            int numOfRemain = Integer.parseInt(obj.desc) - 3;

            bind.textFreeCard.setText("무료 추가카드 (" + numOfRemain + ")");
        } else {
            bind.textFreeCard.setText("무료 추가카드");
        }
    }
}
