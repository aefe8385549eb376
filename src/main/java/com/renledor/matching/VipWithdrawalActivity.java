/*
 * Lets a VIP user delete their account. The withdraw button opens VipWithdrawalDialog, and its OK
 * calls withdrawVipUser. On success the screen returns "withdrawal_success" with the server's desc
 * to the caller as RESULT_OK and closes. Back closes without setting any result, and a failed call
 * leaves the screen open with an error toast.
 */
package com.renledor.matching;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ButtonCaptionBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;

public class VipWithdrawalActivity extends BaseClickActivity {

    private ButtonCaptionBinding bind;

    @Override
    public void click(int i) {
        if (i == R.id.btnBack) {
            finish();
        } else if (i == R.id.btn_withdrawal) {
            // Nothing is sent to the server unless the user presses OK in the dialog; Cancel has
            // no callback, so it only closes the dialog.
            VipWithdrawalDialog.with(context).setOK(new ClickListener() {
                @Override
                public void onClick() {

                    AppGlobals.api.withdrawVipUser(new ApiClient.ResultCallback<VipBaseEnty>() {
                        @Override
                        public void onResult(boolean isResult, VipBaseEnty res) {
                            if (isResult && res.result) {
                                // This toast shows only when the call succeeds and res.result is
                                // also true; the screen then closes with a result. Otherwise
                                // it stays open.
                                AppGlobals.toaster.showToast("탈퇴 됐습니다.");
                                Intent intent = new Intent();
                                // The caller tells this outcome apart by the "result" extra and
                                // can show the server's desc.
                                intent.putExtra("result", "withdrawal_success");
                                intent.putExtra("desc", res.desc);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                // No result is set here, so leaving afterwards with Back returns
                                // no extras to the caller.
                                AppGlobals.toaster.showToast("탈퇴 처리에 실패했습니다.\n다시 시도해주세요.");
                            }
                        }
                    });

                }
            }).show();
        }
    }

    @Override
    public void layout() {

    }

    @Override
    public void init() {
        // Inflates the withdrawal layout and routes its button clicks to click(int).
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_withdrawal);
        bind.setClickListener(this);
    }
}
