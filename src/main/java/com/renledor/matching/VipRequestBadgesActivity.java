/*
 * Shows one button per VIP badge type and makes each button's label name the action it offers.
 * onResume calls request, and the badge-request result comes back to layout. layout first labels
 * buttons from request statuses, then sets "삭제" for badges already in the stored profile. click
 * reads a button's current label to choose between opening that type's request activity and
 * deleteBadges. deleteBadges and the request activities both write the returned profile JSON to
 * prefs, and layout reads it on the next refresh, so prefs is the state these screens share.
 */
package com.renledor.matching;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.base.BaseRequestActivity;
import com.renledor.databinding.ActivityVipRequestBadgesBinding;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;
import com.renledor.api.ApiClient;

public class VipRequestBadgesActivity extends BaseRequestActivity<BadgeRequestEnty> {

    /**
     * Set in init; click, deleteBadges and layout all reach the buttons through it, so init must
     * run before any of them.
     */
    private ActivityVipRequestBadgesBinding bind;
    /**
     * Refilled from the profile JSON in prefs on each successful layout, not from the
     * badge-request response.
     */
    private VipLoginResponseDTO loginResponseDTO;

    /**
     * Dispatches on view id. For the five badge buttons the label text, not a stored flag, picks
     * the action: "신청하기" or "기각됨" opens that type's request screen, "삭제" asks to delete, and any
     * other label such as "신청중" does nothing.
     */
    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnBack:
                finish();
                break;

            case R.id.btn_apply_import:
                if(bind.btnApplyVehicle.getText().equals("신청하기") || bind.btnApplyVehicle.getText().equals("기각됨")) {
                    // The request activity finishes after a successful apply, which brings this
                    // screen back through onResume and a fresh request.
                    AppGlobals.navigator.startActivity(VipRequestBadgesVehicleActivity.class);
                }else if(bind.btnApplyVehicle.getText().equals("삭제")) {
                    // The type strings passed here and below must match the ones layout compares
                    // against and the ones the request activities send to updateVipBadges, such as
                    // "고급수입차" and "직업".
                    deleteBadges("수입차");
                }
                break;

            case R.id.btn_apply_import_expensive:
                if(bind.btnApplyExpensive.getText().equals("신청하기") ||
                        bind.btnApplyExpensive.getText().equals("기각됨")) {
                    AppGlobals.navigator.startActivity(VipRequestBadgesExpensiveVehicleActivity.class);
                }else if(bind.btnApplyExpensive.getText().equals("삭제")) {
                    deleteBadges("고급수입차");
                }
                break;

            case R.id.btn_apply_profile:
                if(bind.btnApplyProfile.getText().equals("신청하기") ||
                        bind.btnApplyProfile.getText().equals("기각됨")) {
                    AppGlobals.navigator.startActivity(VipRequestBadgesProfileActivity.class);
                }else if(bind.btnApplyProfile.getText().equals("삭제")) {
                    deleteBadges("프로필");
                }
                break;

            case R.id.btn_apply_salary:
                if(bind.btnApplySalary.getText().equals("신청하기") ||
                        bind.btnApplySalary.getText().equals("기각됨")) {
                    AppGlobals.navigator.startActivity(VipRequestBadgesSalaryActivity.class);
                }else if(bind.btnApplySalary.getText().equals("삭제")) {
                    deleteBadges("연봉");
                }
                break;

            case R.id.btn_apply_job:
                if(bind.btnApplyJob.getText().equals("신청하기") ||
                        bind.btnApplyJob.getText().equals("기각됨")) {
                    AppGlobals.navigator.startActivity(VipRequestBadgesJobActivity.class);
                }else if(bind.btnApplyJob.getText().equals("삭제")) {
                    deleteBadges("직업");
                }
                break;

        }

    }

    /**
     * Nothing is sent until the confirmation dialog's OK is tapped.
     */
    public void deleteBadges(String type) {
        VipDeleteBadgeDialog.with(context).setOK(new ClickListener() {
            @Override
            public void onClick() {
                AppGlobals.api.deleteVipBadge(type, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                    @Override
                    public void onResult(boolean success, VipLoginResponseDTO response) {
                        if(success) {
                            AppGlobals.toaster.showToast("삭제됐습니다.");
                            // The returned profile is saved before request runs because layout
                            // re-reads prefs; its badge pass then no longer finds this type and
                            // stops marking it "삭제".
                            String json = new GsonBuilder().create()
                                    .toJson(response);
                            AppGlobals.prefs.setVipMyProfile(json);
                            // The badge is gone, so its button offers applying again.
                            ((Button) clickView).setText("신청하기");
                            request();
                        } else {
                            // On failure the label stays "삭제", so the user can retry from the same
                            // button.
                            AppGlobals.toaster.showToast("뱃지 삭제 실패!");
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * Only binds the layout and this activity for click handling; loading data is left to
     * onResume.
     */
    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_request_badges);
        bind.setActivity(this);

    }

    /**
     * Refreshing on every resume, not only once, lets the labels reflect applies made in the
     * request activities opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    /**
     * getOnResult comes from BaseRequestActivity; layout below handles the success flag and the
     * parsed BadgeRequestEnty.
     */
    @Override
    public void request() {
        AppGlobals.api.getVipBadges(getOnResult());
    }

    /**
     * Labels the buttons in two passes; on failure nothing is touched and the buttons keep their
     * previous labels.
     */
    @Override
    public void layout(boolean success, BadgeRequestEnty badgeRequestEnty) {
        if(success) {
            // The profile comes from prefs, not from this response; its badge list drives the
            // second pass.
            String profileData = AppGlobals.prefs.getVipMyProfile();
            loginResponseDTO = new GsonBuilder().create()
                    .fromJson(profileData, VipLoginResponseDTO.class);

            // First pass: each request whose type matches one of the five buttons sets that
            // button. DENIED gives "기각됨" and leaves it enabled so click can reopen the form; any
            // other status gives "신청중" and disables it. Both states use the same red background.
            // Unknown types are skipped, and a button with no request keeps its current text.
            for(int i = 0; i < badgeRequestEnty.getRequests().size(); i++) {
                if(badgeRequestEnty.getRequests().get(i).getType().equals("수입차")) { //타입
                    if(badgeRequestEnty.getRequests().get(i).getStatus().equals("DENIED")) { //거절 됐을때
                        bind.btnApplyVehicle.setText("기각됨");
                        bind.btnApplyVehicle.setEnabled(true);
                        bind.btnApplyVehicle.setClickable(true);
                        bind.btnApplyVehicle.setBackground(getResources().getDrawable(R.drawable.button_vip_red));

                    } else {
                        bind.btnApplyVehicle.setText("신청중");
                        bind.btnApplyVehicle.setEnabled(false);
                        bind.btnApplyVehicle.setClickable(false);
                        bind.btnApplyVehicle.setBackground(getResources().getDrawable(R.drawable.button_vip_red));
                    }

                } else if (badgeRequestEnty.getRequests().get(i).getType().equals("고급수입차")) {
                    if(badgeRequestEnty.getRequests().get(i).getStatus().equals("DENIED")) {
                        bind.btnApplyExpensive.setText("기각됨");
                        bind.btnApplyExpensive.setEnabled(true);
                        bind.btnApplyExpensive.setClickable(true);
                        bind.btnApplyExpensive.setBackground(getResources().getDrawable(R.drawable.button_vip_red));

                    } else {
                        bind.btnApplyExpensive.setText("신청중");
                        bind.btnApplyExpensive.setEnabled(false);
                        bind.btnApplyExpensive.setClickable(false);
                        bind.btnApplyExpensive.setBackground(getResources().getDrawable(R.drawable.button_vip_red));
                    }

                } else if (badgeRequestEnty.getRequests().get(i).getType().equals("프로필")) {
                    if(badgeRequestEnty.getRequests().get(i).getStatus().equals("DENIED")) {
                        bind.btnApplyProfile.setText("기각됨");
                        bind.btnApplyProfile.setEnabled(true);
                        bind.btnApplyProfile.setClickable(true);
                        bind.btnApplyProfile.setBackground(getResources().getDrawable(R.drawable.button_vip_red));

                    } else {
                        bind.btnApplyProfile.setText("신청중");
                        bind.btnApplyProfile.setEnabled(false);
                        bind.btnApplyProfile.setClickable(false);
                        bind.btnApplyProfile.setBackground(getResources().getDrawable(R.drawable.button_vip_red));
                    }

                } else if (badgeRequestEnty.getRequests().get(i).getType().equals("직업")) {
                    if(badgeRequestEnty.getRequests().get(i).getStatus().equals("DENIED")) {
                        bind.btnApplyJob.setText("기각됨");
                        bind.btnApplyJob.setEnabled(true);
                        bind.btnApplyJob.setClickable(true);
                        bind.btnApplyJob.setBackground(getResources().getDrawable(R.drawable.button_vip_red));

                    } else {
                        bind.btnApplyJob.setText("신청중");
                        bind.btnApplyJob.setEnabled(false);
                        bind.btnApplyJob.setClickable(false);
                        bind.btnApplyJob.setBackground(getResources().getDrawable(R.drawable.button_vip_red));
                    }

                } else if (badgeRequestEnty.getRequests().get(i).getType().equals("연봉")) {
                    if(badgeRequestEnty.getRequests().get(i).getStatus().equals("DENIED")) {
                        bind.btnApplySalary.setText("기각됨");
                        bind.btnApplySalary.setEnabled(true);
                        bind.btnApplySalary.setClickable(true);
                        bind.btnApplySalary.setBackground(getResources().getDrawable(R.drawable.button_vip_red));

                    } else {
                        bind.btnApplySalary.setText("신청중");
                        bind.btnApplySalary.setEnabled(false);
                        bind.btnApplySalary.setClickable(false);
                        bind.btnApplySalary.setBackground(getResources().getDrawable(R.drawable.button_vip_red));
                    }
                }
            }

            // This pass runs after the first so an owned badge wins: a "직업" request with status
            // DENIED plus "직업" in the profile badges ends as "삭제". Only the text changes; the
            // enabled state and background stay as the first pass left them.
            for(int i = 0; i < loginResponseDTO.getProfile().getBadges().size(); i ++) {
                if(loginResponseDTO.getProfile().getBadges().get(i).equals("수입차")) {
                    bind.btnApplyVehicle.setText("삭제");
                } else if(loginResponseDTO.getProfile().getBadges().get(i).equals("고급수입차")) {
                    bind.btnApplyExpensive.setText("삭제");
                } else if(loginResponseDTO.getProfile().getBadges().get(i).equals("프로필")) {
                    bind.btnApplyProfile.setText("삭제");
                } else if(loginResponseDTO.getProfile().getBadges().get(i).equals("직업")) {
                    bind.btnApplyJob.setText("삭제");
                } else if(loginResponseDTO.getProfile().getBadges().get(i).equals("연봉")) {
                    bind.btnApplySalary.setText("삭제");
                }
            }

            // A gender value of "0" hides both badge layouts, whatever labels were set above.
            if(loginResponseDTO.getGender().equals("0")) {
                bind.layoutBadgeTop.setVisibility(View.GONE);
                bind.layoutBadgeBottom.setVisibility(View.GONE);
            }

        }
    }

}
