/*
 * Runs a three-step password reset in which each button does its own input checks and makes at
 * most one API call. The request and check steps only show a toast with the outcome. They store
 * nothing locally, so the reset call sends the e-mail and code again and the server decides
 * whether they match. Back and a successful reset both replace the flFrag container with the VIP
 * login fragment.
 */
package com.renledor.matching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.FragmentVipFindAccountBinding;
import com.renledor.enty.VipBaseEnty;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

/**
 * Find account / reset password, reached from the VIP login. The server e-mails a code for a
 * registered address, the code is checked, and the new password is sent with the e-mail and the
 * code. Back and a successful reset return to the VIP login.
 */
public class VipFindAccountFragment extends BaseClickFragment {
    private FragmentVipFindAccountBinding bind;

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_find_account, container, false);
        // The binding receives this fragment as its data, and click(int) below switches on the ids
        // of its buttons.
        bind.setData(this);

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(1);
        return bind.getRoot();
    }

    @Override
    public void layout() {
    }

    @Override
    public void click(int id) {
        // All fields are read on every click, even for back. The e-mail and code are trimmed, but
        // the password is not, so inner and outer spaces in it are sent as typed.
        String email = bind.etEmail.getText().toString().trim();
        String otp = bind.etOtp.getText().toString().trim();
        String password = bind.etNewPassword.getText().toString();
        switch (id) {
            case R.id.btnBack:
                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipLoginFragment());
                break;
            case R.id.btn_request_otp:
                // Only emptiness is checked here; whether the address is registered is left to the
                // server's answer.
                if (email.length() == 0) {
                    AppGlobals.toaster.showToast("이메일을 입력해주세요.");
                } else {
                    AppGlobals.api.requestVipOtp(email, new ApiClient.ResultCallback<VipBaseEnty>(getActivity()) {
                        @Override
                        public void onResult(boolean isSuccess, VipBaseEnty result) {
                            // A single failure message covers every unsuccessful result, not only
                            // unregistered addresses.
                            AppGlobals.toaster.showToast(isSuccess ? "인증번호를 이메일로 보냈습니다." : "가입된 이메일을 확인해주세요.");
                        }
                    });
                }
                break;
            case R.id.btn_check_otp:
                if (email.length() == 0 || otp.length() == 0) {
                    AppGlobals.toaster.showToast("이메일과 인증번호를 입력해주세요.");
                } else {
                    // A passing check is not remembered, and btn_reset does not require this step
                    // first; the reset call repeats the e-mail and code.
                    AppGlobals.api.checkVipOtp(email, otp, new ApiClient.ResultCallback<VipBaseEnty>(getActivity()) {
                        @Override
                        public void onResult(boolean isSuccess, VipBaseEnty result) {
                            AppGlobals.toaster.showToast(isSuccess ? "인증되었습니다. 새 비밀번호를 입력해주세요." : "인증번호를 확인해주세요.");
                        }
                    });
                }
                break;
            case R.id.btn_reset:
                // Checks run in order and only the first failure is shown.
                if (email.length() == 0 || otp.length() == 0) {
                    AppGlobals.toaster.showToast("이메일과 인증번호를 입력해주세요.");
                } else if (password.trim().length() == 0) {
                    AppGlobals.toaster.showToast("새 비밀번호를 입력해주세요.");
                } else if (!password.equals(bind.etNewPasswordConfirm.getText().toString())) {
                    // Both passwords are compared untrimmed, so "abc " and "abc" count as
                    // different, while a password of only spaces was already rejected above.
                    AppGlobals.toaster.showToast("새 비밀번호가 일치하지 않습니다.");
                } else {
                    AppGlobals.api.resetVipPassword(email, otp, password, new ApiClient.ResultCallback<VipBaseEnty>(getActivity()) {
                        @Override
                        public void onResult(boolean isSuccess, VipBaseEnty result) {
                            if (isSuccess) {
                                AppGlobals.toaster.showToast("비밀번호가 변경되었습니다. 다시 로그인해주세요.");
                                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipLoginFragment());
                            } else {
                                // Any failed reset is reported as a wrong code, whatever the
                                // server's reason.
                                AppGlobals.toaster.showToast("인증번호를 확인해주세요.");
                            }
                        }
                    });
                }
                break;
        }
    }
}
