/*
 * Confirmation dialog for a card purchase: it shows the price for the chosen card count, the
 * description passed in, the cached point balance and the points to be deducted. Callers build it
 * through with(), attach actions with the chaining setters and then call show(). click() dismisses
 * the dialog first and then runs the matching action.
 */
package com.renledor.matching;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.base.BaseDialog;
import com.renledor.databinding.DialogVipNumberOfCardBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;

public class VipNumberOfCardDialog extends BaseDialog {

    private DialogVipNumberOfCardBinding bind;
    private ClickListener onCancel, onOK;
    private int price;
    private int numOfCard;

    public VipNumberOfCardDialog(@NonNull Context context, int numOfCard,String text) {
        super(context);
        this.numOfCard = numOfCard;
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 다이얼로그 타이틀 없애기
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_vip_number_of_card,null,false);
        setContentView(bind.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); // 다이얼로그 가로 MATCH PARENT, 세로 WRAP CONTENT
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 다이얼로그 뒷배경 색상 투명
        getWindow().setGravity(Gravity.CENTER_VERTICAL); // 다이얼로그 세로 가운데 배치

        // These prices match VipNumberOfCardActivity; any count other than 1, 3 or 5 leaves price
        // at 0.
        if (numOfCard == 1){
            price =900;
        }else if (numOfCard == 3){
            price =2500;
        }else if (numOfCard == 5){
            price =4000;
        }

        // For 3 cards, the values 2500 and 3 fill the two %d slots without digit grouping, unlike
        // tvDeductPoint below.
        String explain = String.format("%d포인트로 %d장의 추가 카드를 받습니다.",price,numOfCard);

        bind.tvExplain.setText(explain);
        bind.tvDesc.setText(text);

        // The balance is read once at construction, so it does not update while the dialog is
        // open.
        bind.tvPoint.setText("현재 보유 포인트 : "+String.format("%,d",AppGlobals.prefs.getPoint())+" P");

        bind.tvDeductPoint.setText("차감 포인트 : "+ String.format("%,d",price)+" P");

        bind.setDialog(this);
    }


    public static VipNumberOfCardDialog with(Context context, int numOfCard, String desc){
        return new VipNumberOfCardDialog(context, numOfCard, desc);
    }


    /**
     * Dismisses before running a listener, so a button whose listener was never set just closes
     * the dialog.
     */
    @Override
    public void click(int id) {
        dismiss();
        switch (id) {
            case R.id.btnCancel:
                if (onCancel != null) {
                    onCancel.onClick();
                }
                break;
            case R.id.btnOk:
                if (onOK != null) {
                    onOK.onClick();
                }
                break;
        }
    }


    public VipNumberOfCardDialog setCancel(ClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    public VipNumberOfCardDialog setOK(ClickListener onOK) {
        this.onOK = onOK;
        return this;
    }

}
