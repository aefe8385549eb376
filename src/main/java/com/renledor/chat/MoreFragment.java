/*
 * Builds the profile tab: init inflates the bound layout, routes its clicks back to this fragment
 * and asks the server for a notice whose text and link fill the header. click maps view ids to
 * screens opened through AppGlobals.navigator, opens the notice link in an outside viewer, or
 * posts an attendance event. An attendance reward updates the stored points and the point label in
 * MainActivity. onResume shows a one-time toast when reviewAwarded is set.
 */
package com.renledor.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renledor.MainActivity;
import com.renledor.R;
import com.renledor.act.MoreInfoNewActivity;
import com.renledor.act.PointRechargeActivity;
import com.renledor.act.ProfileEditActivity;
import com.renledor.act.SettingActivity;
import com.renledor.act.WebPageActivity;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.ProfileBinding;
import com.renledor.enty.NoticeMoreResponse;
import com.renledor.enty.PointResponse;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

public class MoreFragment extends BaseClickFragment {

    private ProfileBinding binding;
    /**
     * Set by the notice callback: null until the reply arrives and empty after a failure; in both
     * cases the warning icon does nothing.
     */
    private String noticeUrl;
    /**
     * Read and cleared in onResume, so the review toast appears at most once each time the flag is
     * set.
     */
    private boolean reviewAwarded = false;

    private boolean isNoticeLoaded = false;
    private boolean isAttendanceDone = false;
    private Long lastAttendanceTime = 0L;

    @Override
    public void layout() {

    }

    /**
     * Success with a positive eventRewardPoint means a reward was granted, while success with zero
     * points or no result is shown as already attended. The stored total is replaced by
     * afterPoint, and the label is then formatted from the stored value, e.g. 12345 becomes
     * "12,345 P" in a locale that groups with commas.
     */
    private void requestAttendance() {
        AppGlobals.api.postEvent(new ApiClient.ResultCallback<PointResponse>(){
            @Override
            public void onResult(boolean success, PointResponse result) {
                if (success) {
                    if ((result != null) && (result.eventRewardPoint > 0)){
                        AppGlobals.prefs.setPoint(result.afterPoint);
                        AppGlobals.toaster.showToast(R.string.point_awarded);
                        // getActivity() returns null once the fragment is detached; the label
                        // update is then skipped, but the points are already saved. The cast
                        // assumes the host is MainActivity.
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null) {
                            activity.getPointsView().setText(String.format("%,d", AppGlobals.prefs.getPoint()) + " P");
                        }
                    }else {
                        AppGlobals.toaster.showToast(R.string.today_attend_already);
                    }
                }
                else {
                    AppGlobals.toaster.showToast(R.string.try_again_later);
                }
            }
        });
    }

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.llProfile:
                AppGlobals.navigator.startActivity(ProfileEditActivity.class);
                break;
            case R.id.imgDeposit:
            case R.id.llPayment:
                AppGlobals.navigator.startActivity(PointRechargeActivity.class);
                break;
            case R.id.llInfo:
                AppGlobals.navigator.startActivity(MoreInfoNewActivity.class);
                break;
            case R.id.llSetting:
                AppGlobals.navigator.startActivity(SettingActivity.class);
                break;
            case R.id.imgWarning:
                // The link opens only after the notice reply has set a non-empty value.
                if ((noticeUrl != null) && !noticeUrl.equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(noticeUrl));
                    startActivity(intent);
                }
                break;
            case R.id.imgAttendance:
                requestAttendance();
                break;
            // Both help icons open a fixed external page inside WebPageActivity.
            case R.id.imgPolice:
                AppGlobals.navigator.startActivityWithExtra(WebPageActivity.class, "https://cyberbureau.police.go.kr");
                break;
            case R.id.imgAdvice:
                AppGlobals.navigator.startActivityWithExtra(WebPageActivity.class, "https://www.cyber1388.kr:447/");
                break;
            default:
                break;
        }
    }



    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        View view = null;
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more1_main, container, false);
        binding.setClickListener(this);

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(1);

        AppGlobals.api.getNoticeMore(new ApiClient.ResultCallback<NoticeMoreResponse>(){
            @Override
            public void onResult(boolean success, NoticeMoreResponse result) {
                if (success){
                    // result and its noticeMoreDTO are used without a null check, so a successful
                    // reply must carry them.
                    binding.labelOne.setText(result.noticeMoreDTO.msg);
                    noticeUrl = result.noticeMoreDTO.url;
                }
                else {
                    // On failure the default notice text is shown and the link is cleared, which
                    // leaves the warning icon inactive.
                    binding.labelOne.setText(R.string.atalk_notice);
                    noticeUrl = "";
                }
            }
        });
        view = binding.getRoot();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (true == reviewAwarded) {
            AppGlobals.toaster.showToast(R.string.review_point_awarded);
            reviewAwarded = false;
        }
    }
}
