/*
 * Renders another member's profile card from the ProfileEnty held by the host VipProfileActivity
 * and sends the user's actions on it back to that activity. init inflates the binding and captures
 * the host, then layout copies the profile into the views and decides which buttons, photo slots,
 * badges, salary rows and interview blocks are shown. click reacts to taps using the same binding
 * and profile, so it relies on layout having run first. The profile's cardStatus drives both
 * halves: it decides whether the rating bar appears, how the like button is labelled and what a
 * like tap does. Ratings, likes and denials are passed to the activity's vipProfileCallback.
 */
package com.renledor.matching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renledor.R;
import com.renledor.act.ImageViewActivity;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.FragmentVipMyProfileInfoBinding;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

import java.util.ArrayList;

public class VipProfileInfoFragment extends BaseClickFragment {
    /**
     * Created in init and used by layout, click and showBadge, so none of them can run before
     * init.
     */
    private FragmentVipMyProfileInfoBinding bind;

    /**
     * Set by casting the host activity in init, so this fragment only works when hosted by a
     * VipProfileActivity; any other host throws ClassCastException there.
     */
    private VipProfileActivity vipProfileActivity;
    /**
     * Filled in layout; click and its photo and like branches read it, so a tap before layout
     * would hit a null reference.
     */
    private ProfileEnty profileEnty;

    /**
     * Points at the bound rating bar once init has run; the getter and setter below expose it to
     * other code.
     */
    private RatingBar ratingBar;

    public RatingBar getRatingBar() {
        return ratingBar;
    }

    public void setRatingBar(RatingBar ratingBar) {
        this.ratingBar = ratingBar;
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_my_profile_info, container, false);

        bind.setFragment(this);

        DefaultListeners.initTextListener();
        // Runs before the binding is used; the shown code does not depend on its result.
        DefaultListeners.countListener.onCount(1);

        ratingBar = bind.ratingBar;

        // Only the host reference is captured here; the profile itself is read later, in layout,
        // so it reflects whatever the activity holds at that time.
        vipProfileActivity = (VipProfileActivity) getActivity();

        return bind.getRoot();
    }

    @Override
    public void layout() {
        profileEnty = vipProfileActivity.getProfileEnty();

        // Type 1 shows deny and mutual-like and hides like; type 2 hides all three buttons; any
        // other value shows only like.
        if (vipProfileActivity.getType() == 1) {
            bind.btnLike.setVisibility(View.GONE);
            bind.btnDeny.setVisibility(View.VISIBLE);
            bind.btnBothLike.setVisibility(View.VISIBLE);

        } else if (vipProfileActivity.getType() == 2) {
            bind.btnLike.setVisibility(View.GONE);
            bind.btnDeny.setVisibility(View.GONE);
            bind.btnBothLike.setVisibility(View.GONE);

        } else {
            bind.btnLike.setVisibility(View.VISIBLE);
            bind.btnDeny.setVisibility(View.GONE);
            bind.btnBothLike.setVisibility(View.GONE);
        }

        // Photo index 0 is never loaded here; indices 1 to 5 fill ivPhoto2 to ivPhoto6 and unused
        // slots are hidden. For example, 3 photos load ivPhoto2 and ivPhoto3 and hide slots 4 to
        // 6. A count of 0 or above 6 matches no branch, so the slots keep their inflated state.
        if (profileEnty.photos.size() == 1) {
            bind.layoutPhoto2.setVisibility(View.GONE);
            bind.layoutPhoto3.setVisibility(View.GONE);
            bind.layoutPhoto4.setVisibility(View.GONE);
            bind.layoutPhoto5.setVisibility(View.GONE);
            bind.layoutPhoto6.setVisibility(View.GONE);
        } else if (profileEnty.photos.size() == 2) {
            Glide.with(context).load(profileEnty.photos.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto2);

            bind.layoutPhoto3.setVisibility(View.GONE);
            bind.layoutPhoto4.setVisibility(View.GONE);
            bind.layoutPhoto5.setVisibility(View.GONE);
            bind.layoutPhoto6.setVisibility(View.GONE);
        } else if (profileEnty.photos.size() == 3) {
            Glide.with(context).load(profileEnty.photos.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto2);

            Glide.with(context).load(profileEnty.photos.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto3);

            bind.layoutPhoto4.setVisibility(View.GONE);
            bind.layoutPhoto5.setVisibility(View.GONE);
            bind.layoutPhoto6.setVisibility(View.GONE);

        } else if (profileEnty.photos.size() == 4) {
            Glide.with(context).load(profileEnty.photos.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto2);

            Glide.with(context).load(profileEnty.photos.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto3);

            Glide.with(context).load(profileEnty.photos.get(3)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto4);

            bind.layoutPhoto5.setVisibility(View.GONE);
            bind.layoutPhoto6.setVisibility(View.GONE);

        } else if (profileEnty.photos.size() == 5) {
            Glide.with(context).load(profileEnty.photos.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto2);

            Glide.with(context).load(profileEnty.photos.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto3);

            Glide.with(context).load(profileEnty.photos.get(3)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto4);

            Glide.with(context).load(profileEnty.photos.get(4)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto5);

            bind.layoutPhoto6.setVisibility(View.GONE);
        } else if (profileEnty.photos.size() == 6) {
            Glide.with(context).load(profileEnty.photos.get(1)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto2);

            Glide.with(context).load(profileEnty.photos.get(2)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto3);

            Glide.with(context).load(profileEnty.photos.get(3)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto4);

            Glide.with(context).load(profileEnty.photos.get(4)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto5);

            Glide.with(context).load(profileEnty.photos.get(5)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(bind.ivPhoto6);
        }

        // Four fixed badge slots; badges beyond the fourth are ignored by the loop bound below.
        ArrayList<ImageView> badgeList = new ArrayList<>(4);
        badgeList.add(bind.ivBadge1);
        badgeList.add(bind.ivBadge2);
        badgeList.add(bind.ivBadge3);
        badgeList.add(bind.ivBadge4);

        // Each known label sets an icon and a tag string; the tag is what click later hands to
        // showBadge. An unknown label leaves the slot's tag null, so tapping it does nothing.
        if (profileEnty.badges != null && profileEnty.badges.size() != 0) {
            for (int i = 0; i < profileEnty.badges.size() && i < badgeList.size(); i++) {
                if (profileEnty.badges.get(i).equals("프로필")) {
                    badgeList.get(i).setImageResource(R.drawable.badge_profile);
                    badgeList.get(i).setTag("profile");

                } else if (profileEnty.badges.get(i).equals("직업")) {
                    badgeList.get(i).setImageResource(R.drawable.badge_job);
                    badgeList.get(i).setTag("job");

                } else if (profileEnty.badges.get(i).equals("연봉")) {
                    badgeList.get(i).setImageResource(R.drawable.badge_salary);
                    badgeList.get(i).setTag("salary");

                } else if (profileEnty.badges.get(i).equals("수입차")) {
                    badgeList.get(i).setImageResource(R.drawable.badge_import);
                    badgeList.get(i).setTag("import");

                } else if (profileEnty.badges.get(i).equals("고급수입차")) {
                    badgeList.get(i).setImageResource(R.drawable.badge_import_expensive);
                    badgeList.get(i).setTag("expensive");
                }
            }
        } else {
            // A null or empty badge list hides the whole badge row.
            bind.layoutBadges.setVisibility(View.GONE);
        }

        bind.tvNickname.setText(profileEnty.nickname);
        // The average score is shown to one decimal, e.g. 3.66 becomes "3.7".
        bind.tvScore.setText("내 평균 별점 : " + String.format("%.1f", profileEnty.score));
        bind.tvAge.setText(profileEnty.age + "세");
        bind.tvLocation.setText(profileEnty.location);
        bind.tvHeight.setText(profileEnty.height + "cm");
        bind.tvOccupation.setText(profileEnty.occupation);
        bind.tvSmoking.setText(profileEnty.smoking);
        bind.tvBodyShape.setText(profileEnty.bodyShape);
        bind.tvCarModel.setText(profileEnty.carModel);

        // A salary of 0 means no salary is shown: the salary rows go away and education moves to
        // the education-only field.
        if (profileEnty.salary == 0) {
            bind.layoutSalaryRow.setVisibility(View.GONE);
            bind.layoutSalary.setVisibility(View.GONE);
            bind.layoutExtraInfo.setVisibility(View.GONE);
            bind.layoutEducationWithSalary.setVisibility(View.GONE);

            bind.tvEducationOnly.setText(profileEnty.education);

        } else {
            // Values of 10000 and above are converted to the larger unit with one decimal; for
            // example 12345 / 10000 = 1.2345, shown as "1.2". Values up to 9999 are shown as the
            // raw number with the smaller unit.
            if (profileEnty.salary > 9999) {
                String changeEok = String.format("%.1f", ((float) profileEnty.salary / 10000));
                bind.tvSalary.setText(changeEok + "억원");
            } else {
                bind.tvSalary.setText(profileEnty.salary + "만원");
            }
            bind.layoutSalary.setVisibility(View.VISIBLE);
            bind.layoutExtraInfo.setVisibility(View.GONE);
            bind.layoutEducationOnly.setVisibility(View.GONE);

            bind.tvEducationWithSalary.setText(profileEnty.education);
        }

        bind.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Only a change made by the user is forwarded to the activity; programmatic
                // changes just keep the bar at the given value.
                if (fromUser) {
                    //사용자에게 평점을 줬을 때
                    vipProfileActivity.vipProfileCallback.setRate(rating);
                } else {
                    // 사용자가 평점을 조작한것이 아닌 경우
                    ratingBar.setRating(rating);
                }
            }
        });

        // The rating bar and its guide are shown only while the card is still in the NONE state,
        // so a rating can be given once.
        if (!profileEnty.cardStatus.equals("NONE")) {
            bind.tvRateGuide.setVisibility(View.GONE);
            bind.ratingBar.setVisibility(View.GONE);
        }

        // All five stars are reset to empty first so that a lower score never leaves stars filled
        // from earlier.
        bind.ivStar1.setImageResource(R.drawable.star_empty);
        bind.ivStar2.setImageResource(R.drawable.star_empty);
        bind.ivStar3.setImageResource(R.drawable.star_empty);
        bind.ivStar4.setImageResource(R.drawable.star_empty);
        bind.ivStar5.setImageResource(R.drawable.star_empty);

        // 반올림한 평균 별점만큼 별을 채운다
        switch ((int) Math.round(profileEnty.score)) {
            // Cases fall through on purpose: a rounded score of 4 (e.g. 3.6) fills stars 4, 3, 2
            // and 1. Scores rounding to 0 or above 5 match no case and leave every star empty.
            case 5:
                bind.ivStar5.setImageResource(R.drawable.star_full);
            case 4:
                bind.ivStar4.setImageResource(R.drawable.star_full);
            case 3:
                bind.ivStar3.setImageResource(R.drawable.star_full);
            case 2:
                bind.ivStar2.setImageResource(R.drawable.star_full);
            case 1:
                bind.ivStar1.setImageResource(R.drawable.star_full);
        }

        // A card already in FAVOR keeps the like button but relabels it; click still sends
        // interest for this state.
        if (profileEnty.cardStatus.equals("FAVOR")) {
            bind.btnLike.setText("호감 다시 보내기");
        }

        bind.tvSelfIntro.setText(profileEnty.selfIntro);

        StringBuilder mPersonalityStr = new StringBuilder();

        // Each trait is prefixed with "#" and followed by a space, e.g. ["a", "b"] gives "#a #b "
        // with a trailing space.
        for (int i = 0; i < profileEnty.personality.size(); i++) {
            mPersonalityStr.append("#").append(profileEnty.personality.get(i)).append(" ");
        }

        bind.tvPersonality.setText(mPersonalityStr.toString());

        ArrayList<TextView> questionList = new ArrayList<>(3);
        questionList.add(bind.tvQuestion1);
        questionList.add(bind.tvQuestion2);
        questionList.add(bind.tvQuestion3);

        // A missing interview or one with no questions hides the block; otherwise each
        // questionnaire fills tvQuestion1, 2 and 3 in order.
        if (profileEnty.interview == null || profileEnty.interview.questionnaires.size() == 0) {
            bind.layoutInterview.setVisibility(View.GONE);
        } else {
            bind.layoutInterview.setVisibility(View.VISIBLE);
            for (int i = 0; i < profileEnty.interview.questionnaires.size(); i++) {
                // Question and answer share one view, separated by a blank line.
                questionList.get(i).setText("Q. " + profileEnty.interview.questionnaires.get(i).question + "\n\nA. " + profileEnty.interview.questionnaires.get(i).answer);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void click(int viewID) {
        switch (viewID) {
            // Each photo tap opens the viewer with the same URL for both the small and big extras,
            // using the same index that layout loaded into that slot.
            case R.id.iv_photo2:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class,
                        new BasicNameValuePair("small", profileEnty.photos.get(1)), new BasicNameValuePair("big", profileEnty.photos.get(1)));
                break;

            case R.id.iv_photo3:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class,
                        new BasicNameValuePair("small", profileEnty.photos.get(2)), new BasicNameValuePair("big", profileEnty.photos.get(2)));
                break;

            case R.id.iv_photo4:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class,
                        new BasicNameValuePair("small", profileEnty.photos.get(3)), new BasicNameValuePair("big", profileEnty.photos.get(3)));
                break;

            case R.id.iv_photo5:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class,
                        new BasicNameValuePair("small", profileEnty.photos.get(4)), new BasicNameValuePair("big", profileEnty.photos.get(4)));
                break;

            case R.id.iv_photo6:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class,
                        new BasicNameValuePair("small", profileEnty.photos.get(5)), new BasicNameValuePair("big", profileEnty.photos.get(5)));
                break;

            // Asks the rating bar's parent to move focus to the bar.
            case R.id.ll_stars:
                bind.ratingBar.getParent().requestChildFocus(bind.ratingBar, bind.ratingBar);
                break;

            // What happens depends on cardStatus: NONE shows a toast saying a rating is needed
            // first, RATE sends mutual interest, FAVOR shows a toast that interest was already
            // sent. Any other status does nothing.
            case R.id.btn_both_like:
                if (profileEnty.cardStatus.equals("NONE")) {
                    AppGlobals.toaster.showToast("상대방에게 별점을 줘야만 호감을 보낼 수 있습니다.");
                } else if (profileEnty.cardStatus.equals("RATE")) {
                    vipProfileActivity.vipProfileCallback.sendBothInterest();
                } else if (profileEnty.cardStatus.equals("FAVOR")) {
                    AppGlobals.toaster.showToast("이미 상대방에게 호감을 보냈습니다.");
                }
                break;

            // Unlike the mutual button, FAVOR sends interest again here, matching the relabelled
            // button from layout.
            case R.id.btn_like:
                if (profileEnty.cardStatus.equals("NONE")) {
                    AppGlobals.toaster.showToast("상대방에게 별점을 줘야만 호감을 보낼 수 있습니다.");
                } else if (profileEnty.cardStatus.equals("RATE")) {
                    vipProfileActivity.vipProfileCallback.sendInterest();
                } else if (profileEnty.cardStatus.equals("FAVOR")) {
                    vipProfileActivity.vipProfileCallback.sendInterest();
                }
                break;

            case R.id.btn_deny:
                vipProfileActivity.vipProfileCallback.denyLike();
                break;

            // The tag is null unless layout matched a badge label for this slot, so unmatched or
            // empty slots ignore taps.
            case R.id.iv_badge1:
                if (bind.ivBadge1.getTag() != null) showBadge(bind.ivBadge1.getTag().toString());
                break;

            case R.id.iv_badge2:
                if (bind.ivBadge2.getTag() != null) showBadge(bind.ivBadge2.getTag().toString());
                break;

            case R.id.iv_badge3:
                if (bind.ivBadge3.getTag() != null) showBadge(bind.ivBadge3.getTag().toString());
                break;

            case R.id.iv_badge4:
                if (bind.ivBadge4.getTag() != null) showBadge(bind.ivBadge4.getTag().toString());
                break;
        }
    }

    /**
     * Takes one of the tag strings set in layout and fills the shared detail panel with that
     * badge's title, description and icon. The panel is made visible first; an unknown tag leaves
     * whatever text and icon the panel last showed.
     */
    public void showBadge(String whichBadge) {
        bind.layoutBadgeDetail.setVisibility(View.VISIBLE);

        if (whichBadge.equals("profile")) {
            bind.tvBadgeTitle.setText("프로필 뱃지");
            bind.tvBadgeDescription.setText("주민등록증 또는 운전면허증을 이용하여 프로필 뱃지를 부여 받은 인증된 회원입니다.");
            bind.ivBadgeDetail.setImageResource(R.drawable.badge_profile);

        } else if (whichBadge.equals("job")) {
            bind.tvBadgeTitle.setText("직업 뱃지");
            bind.tvBadgeDescription.setText("사업자 등록증, 명함 등을 이용하여 직업 프로필 뱃지를 획득한 직업이 인증된 회원입니다.");
            bind.ivBadgeDetail.setImageResource(R.drawable.badge_job);

        } else if (whichBadge.equals("salary")) {
            bind.tvBadgeTitle.setText("연봉 뱃지");
            bind.tvBadgeDescription.setText("원천징수확인서, 소득금액증명원 등 을 이용하여 연봉 프로필 뱃지를 획득한 직업이 인증된 회원입니다.");
            bind.ivBadgeDetail.setImageResource(R.drawable.badge_salary);

        } else if (whichBadge.equals("import")) {
            bind.tvBadgeTitle.setText("수입차 뱃지");
            bind.tvBadgeDescription.setText("본인 성명이 표기된 자동차등록증 등의 자료를 통해 수입차량 보유를 인증한 회원입니다.");
            bind.ivBadgeDetail.setImageResource(R.drawable.badge_import);

        } else if (whichBadge.equals("expensive")) {
            bind.tvBadgeTitle.setText("고급 수입차 뱃지");
            bind.tvBadgeDescription.setText("본인 성명이 표기된 자동차등록증 등의 자료를 통해 1.5억 이상의 고급 수입차량 보유를 인증한 회원입니다.");
            bind.ivBadgeDetail.setImageResource(R.drawable.badge_import_expensive);

        }
    }

}
