/*
 * Shows the signed-in VIP user's own page: it fetches the VIP status, caches it, leaves the page
 * when the status does not allow it, and renders the profile photo, nickname, average score, stars
 * and badges. request() asks AppGlobals.api for the status using the base class's result callback,
 * and layout() receives the response. layout() stores the status and the whole response as JSON in
 * AppGlobals.prefs, and VipNumberOfCardActivity reads that JSON back in its init. Taps from the
 * layout arrive in click(), which opens the matching screen. The settings screen is opened for a
 * result so that a withdrawal can be handled in onActivityResult.
 */
package com.renledor.matching;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.base.BaseRequestFragment;
import com.renledor.databinding.FragmentVipMyroomBinding;
import com.renledor.db.AuthDbHelper;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;
import com.renledor.util.ViewUtils;

import java.util.ArrayList;

public class VipMyRoomFragment extends BaseRequestFragment<VipLoginResponseDTO> {

    private FragmentVipMyroomBinding bind;
    private boolean currentState;
    private boolean isApproved;
    private VipLoginResponseDTO myProfile;


    /**
     * Maps each tapped view id to a screen; llBadges and btn_myroom_badge both open the badge
     * request screen, and an id not listed does nothing.
     */
    @Override
    public void click(int id) {
        switch (id){
            case R.id.ll_my_profile:
                AppGlobals.navigator.startActivity(VipMyProfileActivity.class);
                break;
            case R.id.llBadges:
                AppGlobals.navigator.startActivity(VipRequestBadgesActivity.class);
                break;
            case R.id.rl_myroom_attendance:
                AppGlobals.navigator.startActivity(VipAttendanceActivity.class);
                break;
            case R.id.rl_myroom_ask:
                AppGlobals.navigator.startActivity(VipAskActivity.class);
                break;
            case R.id.btn_myroom_badge:
                AppGlobals.navigator.startActivity(VipRequestBadgesActivity.class);
                break;
            case R.id.btn_get_mission:
                AppGlobals.navigator.startActivity(VipGetMissionActivity.class);
                break;
            case R.id.btn_current_mission:
                AppGlobals.navigator.startActivity(VipCurrentMissionActivity.class);
                break;
            case R.id.rl_myroom_profile_photos:
                AppGlobals.navigator.startActivity(VipMyProfilePhotoActivity.class);
                break;
            case R.id.rl_myroom_basic_info:
                AppGlobals.navigator.startActivity(VipBasicInfoActivity.class);
                break;
            case R.id.rl_myroom_avoid:
                AppGlobals.navigator.startActivity(VipAvoidContactActivity.class);
                break;

            case R.id.rl_myroom_self_introduce:
                AppGlobals.navigator.startActivity(VipSelfIntroduceActivity.class);
                break;
            case R.id.rl_myroom_interview:
                AppGlobals.navigator.startActivity(VipInterviewActivity.class);
                break;
            case R.id.rl_myroom_setting:
                // Settings is the only screen opened for a result, with request code 9999, which
                // onActivityResult checks.
                startActivityForResult(new Intent(getActivity(),VipSettingActivity.class),9999);
                break;
            case R.id.rl_myroom_invitation:
                AppGlobals.navigator.startActivity(VipInvitationCodeActivity.class);
                break;
        }
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        ((MainActivity) getActivity()).setVipState(4);
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_myroom, container, false);
        // Gives the layout's bindings a reference to this fragment, which is how taps reach
        // click().
        bind.setFragment(this);
        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(4);
        return bind.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a RESULT_OK from the settings screen whose result is withdrawal_success: it
        // swaps the flFrag container back to the main VIP fragment, sets the VIP screen index to 4
        // and deletes the stored auth.
        if (requestCode==9999){
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("result");
                String desc = data.getStringExtra("desc");

                if (result.equals("withdrawal_success")){
                    ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFragment());
                    ((MainActivity) getActivity()).setVipScreen(4);
                    AuthDbHelper.deleteAuth();
                }

            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void request() {
        AppGlobals.api.getVipStatus(getOnResult());
    }

    /**
     * On failure nothing changes. On success the response is kept in myProfile and cached in prefs
     * before any branching, so the cache is updated even when the page then redirects.
     */
    @Override
    public void layout(boolean success, VipLoginResponseDTO res) {
        if (success){
            myProfile= res;
            AppGlobals.prefs.setVipUserStatus(res.getStatus());

            String profile = new GsonBuilder().create().toJson(res);
            AppGlobals.prefs.setVipMyProfile(profile);
            // Only PREACTIVE, READY and ACTIVE keep this page. IN_PROCESS, DISMISSED, DENIED and
            // INACTIVE show a toast and return to the VIP fragment, and any other status returns
            // there without a toast.
            if (res.getStatus().equals("IN_PROCESS")){
                ViewUtils.showToast("잘못된 접근입니다.");
                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFragment());
                ((MainActivity) getActivity()).setVipScreen(4);
            }else if(res.getStatus().equals("PREACTIVE") || res.getStatus().equals("READY") || res.getStatus().equals("ACTIVE")){
                // 활동 가능한 상태는 화면 유지
            }else if(res.getStatus().equals("DISMISSED")){
                ViewUtils.showToast("잘못된 접근입니다.");
                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFragment());
                ((MainActivity) getActivity()).setVipScreen(4);
            }else if(res.getStatus().equals("DENIED")){
                ViewUtils.showToast("잘못된 접근입니다.");
                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFragment());
                ((MainActivity) getActivity()).setVipScreen(4);
            }else if(res.getStatus().equals("INACTIVE")){
                ViewUtils.showToast("잘못된 접근입니다.");
                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFragment());
                ((MainActivity) getActivity()).setVipScreen(4);
            }else{

                ((MainActivity) getActivity()).fragReplace(R.id.flFrag, ((MainActivity) getActivity()).getVipFragment());
                ((MainActivity) getActivity()).setVipScreen(4);
            }

            // Rendering continues after the status branches in every case, including after a
            // redirect, since none of them returns.
            ViewUtils.loadCircleImage(bind.ivProfile,myProfile.getProfile().getPhotos().get(0));

            bind.tvNickname.setText(myProfile.getNickname());
            // Shows the average score with one decimal; a score of 4.5 gives 4.5.
            bind.tvScore.setText("내 평균 별점 : "+String.format("%.1f",myProfile.getScore()));
            // Stars are reset to empty before filling, so a later response does not keep extra
            // stars from an earlier one.
            bind.ivStar1.setImageResource(R.drawable.star_empty);
            bind.ivStar2.setImageResource(R.drawable.star_empty);
            bind.ivStar3.setImageResource(R.drawable.star_empty);
            bind.ivStar4.setImageResource(R.drawable.star_empty);
            bind.ivStar5.setImageResource(R.drawable.star_empty);


            // Falls through the same way as the review rows: 4.5 rounds to 5 and fills all five
            // stars, 2.4 rounds to 2 and fills stars 2 and 1, and a rounded 0 leaves all five
            // empty.
            switch (Math.round(myProfile.getScore())){
                case 5: bind.ivStar5.setImageResource(R.drawable.star_full);
                case 4: bind.ivStar4.setImageResource(R.drawable.star_full);
                case 3: bind.ivStar3.setImageResource(R.drawable.star_full);
                case 2: bind.ivStar2.setImageResource(R.drawable.star_full);
                case 1: bind.ivStar1.setImageResource(R.drawable.star_full);
                break;
            }


            // Badge slots in display order; badge i from the profile is drawn in slot i.
            ArrayList<ImageView> badgeImg = new ArrayList<>(4);
            badgeImg.add(bind.ivBadge1);
            badgeImg.add(bind.ivBadge2);
            badgeImg.add(bind.ivBadge3);
            badgeImg.add(bind.ivBadge4);


            // A null or empty badge list hides all four slots; otherwise their visibility is left
            // as the layout sets it.
            if (myProfile.getProfile().getBadges()==null || myProfile.getProfile().getBadges().size()==0){
                bind.ivBadge1.setVisibility(View.GONE);
                bind.ivBadge2.setVisibility(View.GONE);
                bind.ivBadge3.setVisibility(View.GONE);
                bind.ivBadge4.setVisibility(View.GONE);
            }else {
                // Each known badge name picks its drawable; a name matching none of the five
                // leaves that slot's image unchanged.
                for (int i = 0; i < myProfile.getProfile().getBadges().size(); i++) {
                    if (myProfile.getProfile().getBadges().get(i).equals("프로필")) {
                        badgeImg.get(i).setImageResource(R.drawable.badge_profile);
                    } else if (myProfile.getProfile().getBadges().get(i).equals("직업")) {
                        badgeImg.get(i).setImageResource(R.drawable.badge_job);
                    } else if (myProfile.getProfile().getBadges().get(i).equals("연봉")) {
                        badgeImg.get(i).setImageResource(R.drawable.badge_salary);
                    } else if (myProfile.getProfile().getBadges().get(i).equals("수입차")) {
                        badgeImg.get(i).setImageResource(R.drawable.badge_import);
                    } else if (myProfile.getProfile().getBadges().get(i).equals("고급수입차")) {
                        badgeImg.get(i).setImageResource(R.drawable.badge_import_expensive);
                    }
                }
            }
        }
    }


}
