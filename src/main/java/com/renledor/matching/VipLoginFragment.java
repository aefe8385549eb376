/*
 * Runs the VIP sign-in screen: it inflates the bound layout, and click(id) sends three buttons to
 * a find-account screen, a login request or a prefilled email intent. Login reads the two text
 * fields and sends them with the stored auth uid through AppGlobals.api.loginVip. On success it
 * saves the status and the whole response as JSON in AppGlobals.prefs, then swaps the fragment in
 * R.id.flFrag by status. A failure coded uid.changed opens a dialog whose OK button repeats the
 * request with setChangeUid(true), and a loading dialog covers the screen from the press until the
 * first result arrives.
 */
package com.renledor.matching;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.AbstractThreeButtonEditBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;
import com.renledor.util.LoadingDialog;

public class VipLoginFragment extends BaseClickFragment {
    /**
     * Set in init and read by click for the two edit fields, so click must not run before init.
     */
    private AbstractThreeButtonEditBinding binding;

    @Override
    public void layout() {
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false because init returns the root for the fragment to use;
        // setData(this) hands this fragment to the layout's binding variable.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_login, container, false);
        binding.setData(this);

        ((MainActivity) getActivity()).setVipState(5);
        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(1);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btn_find:
                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFindAccountFragment());
                break;
            case R.id.btn_login:
                // A new dialog for each press; the callbacks below capture this instance and hide
                // it with showProgressDialog(..., false, false).
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.showProgressDialog(getActivity(), true, false);

                // Kept as final locals so the device-change retry resends exactly what was typed
                // at this press, even if the fields are edited while the dialog is open.
                final String email = binding.firstEditText.getText().toString();
                final String password = binding.secondEditText.getText().toString();

                VipLoginDTO vipLoginDTO = new VipLoginDTO();
                vipLoginDTO.setUid(AppGlobals.prefs.getAuthUid());
                vipLoginDTO.setId(binding.firstEditText.getText().toString());
                vipLoginDTO.setPassword(binding.secondEditText.getText().toString());

                AppGlobals.api.loginVip(vipLoginDTO, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                    @Override
                    public void onResult(boolean isSuccess, VipLoginResponseDTO loginResponseDTO) {
                        if (isSuccess) {
                            // A default Gson writes the whole response, including fields inherited
                            // from VipBaseEnty, as one JSON string, which prefs keeps as the VIP
                            // profile.
                            String g = new GsonBuilder().create().toJson(loginResponseDTO);
                            AppGlobals.prefs.setVipUserStatus(loginResponseDTO.getStatus());
                            AppGlobals.prefs.setVipMyProfile(g);

                            // ACTIVE, PREACTIVE and READY lead to the card matching fragment with
                            // screen 5; any other status goes to the VIP fragment with screen 4.
                            // getStatus must be non-null here, or equals throws.
                            if (loginResponseDTO.getStatus().equals("ACTIVE") || loginResponseDTO.getStatus().equals("PREACTIVE") || loginResponseDTO.getStatus().equals("READY")) {
                                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipCardMatchingFragment());
                                ((MainActivity) getActivity()).setVipScreen(5);
                            } else {
                                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFragment());
                                ((MainActivity) getActivity()).setVipScreen(4);
                            }
                            // Hidden after the swap; each failure path hides it too, so every
                            // result closes the dialog opened at the press.
                            loadingDialog.showProgressDialog(getActivity(), false, false);
                        } else {
                            loadingDialog.showProgressDialog(getActivity(), false, false);

                            // A null response gets the same error toast as every failure code
                            // except uid.changed.
                            if (loginResponseDTO == null) {
                                AppGlobals.toaster.showToast("이메일 또는 비밀번호를 확인해주세요.");
                            } else if (loginResponseDTO.getCode().equals("uid.changed")) {
                                // The account is bound to another device; offer to move it to this one
                                int point = Integer.parseInt(loginResponseDTO.desc);
                                // desc must hold digits only, since Integer.parseInt throws
                                // NumberFormatException otherwise; the dialog shows that value
                                // beside the point count stored locally.
                                VipChangeDeviceDialog.with(((MainActivity) getActivity()).getAppContext(), point, AppGlobals.prefs.getPoint()).setOK(new ClickListener() {
                                    @Override
                                    public void onClick() {
                                        VipLoginDTO loginDTO = new VipLoginDTO();
                                        loginDTO.setUid(AppGlobals.prefs.getAuthUid());
                                        loginDTO.setId(email);
                                        loginDTO.setPassword(password);
                                        // setChangeUid(true) is the only difference from the first
                                        // request; the id and password come from the captured
                                        // locals.
                                        loginDTO.setChangeUid(true);

                                        AppGlobals.api.loginVip(loginDTO, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                                            @Override
                                            public void onResult(boolean isSuccess, VipLoginResponseDTO loginResponseDTO) {
                                                if (isSuccess) {
                                                    String g = new GsonBuilder().create().toJson(loginResponseDTO);
                                                    AppGlobals.prefs.setVipUserStatus(loginResponseDTO.getStatus());
                                                    AppGlobals.prefs.setVipMyProfile(g);

                                                    if (loginResponseDTO.getStatus().equals("ACTIVE") || loginResponseDTO.getStatus().equals("PREACTIVE") || loginResponseDTO.getStatus().equals("READY")) {
                                                        ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipCardMatchingFragment());
                                                        ((MainActivity) getActivity()).setVipScreen(5);
                                                    } else {
                                                        ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFragment());
                                                        ((MainActivity) getActivity()).setVipScreen(4);
                                                    }
                                                    loadingDialog.showProgressDialog(getActivity(), false, false);
                                                    // The local point count takes the value parsed from
                                                    // desc only after the repeated login succeeds; a
                                                    // failed retry leaves it unchanged.
                                                    AppGlobals.prefs.setPoint(point);
                                                } else {
                                                    AppGlobals.toaster.showToast("이메일 또는 비밀번호를 확인해주세요.");
                                                    loadingDialog.showProgressDialog(getActivity(), false, false);
                                                }
                                            }
                                        });
                                    }
                                }).show();
                            } else {
                                AppGlobals.toaster.showToast("이메일 또는 비밀번호를 확인해주세요.");
                            }
                        }
                    }
                });
                break;
            case R.id.btn_ask:
                // Builds a send intent with one fixed recipient, a subject and a starter body.
                Intent email1 = new Intent(Intent.ACTION_SEND);
                email1.setType("plain/text");
                String[] address = {"help@support.example"};
                email1.putExtra(Intent.EXTRA_EMAIL, address);
                email1.putExtra(Intent.EXTRA_SUBJECT, "야시시 VIP 문의하기");
                email1.putExtra(Intent.EXTRA_TEXT, "문의하실 내용을 작성해주세요.\n");
                try {
                    startActivity(email1);
                } catch (ActivityNotFoundException e) {
                    // No app on this device can handle the send intent.
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
