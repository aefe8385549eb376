/*
 * Shows the signed-in VIP member's own profile, read once as JSON from app preferences into a
 * VipLoginResponseDTO when the view is inflated. init() builds the binding and parses that record.
 * layout() then fills photos, badges, basic details, the star rating, personality tags and
 * interview answers from it, hiding sections that have no data. click() and showBadge() handle
 * later taps: a photo tap opens a full-image screen for that photo, and a badge tap opens a detail
 * panel chosen by the tag that layout() put on the badge view, so both depend on init() and
 * layout() having run first.
 */
package com.renledor.matching;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.act.ImageViewActivity;
import com.renledor.base.BaseClickFragment;
import com.renledor.databinding.FragmentVipMyProfileInfoBinding;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

import java.util.ArrayList;

public class VipMyProfileInfoFragment extends BaseClickFragment {

    /**
     * Binding for the inflated layout; created in init() and read by every other method.
     */
    private FragmentVipMyProfileInfoBinding bind;
    private VipMyProfileActivity vipMyProfileActivity;
    /**
     * Profile record parsed from preferences in init(); layout() and the photo cases in click()
     * read its fields and photo list directly, so it must be set before either runs.
     */
    private VipLoginResponseDTO loginResponseDTO;

    @Override
    public void click(int viewId) {
        switch (viewId){
            // A badge view without a tag (no badge in that slot) does nothing. The tag text picks
            // the entry in showBadge().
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
            // Slot n opens ImageViewActivity with photos[n-1] passed as both the "small" and the
            // "big" extra, so the viewer gets the same value twice; for example, iv_photo3 sends
            // photos[2].
            case R.id.iv_photo2:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small", loginResponseDTO.getProfile().getPhotos().get(1)), new BasicNameValuePair("big", loginResponseDTO.getProfile().getPhotos().get(1)));
                break;
            case R.id.iv_photo3:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small", loginResponseDTO.getProfile().getPhotos().get(2)), new BasicNameValuePair("big", loginResponseDTO.getProfile().getPhotos().get(2)));
                break;
            case R.id.iv_photo4:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small", loginResponseDTO.getProfile().getPhotos().get(3)), new BasicNameValuePair("big", loginResponseDTO.getProfile().getPhotos().get(3)));
                break;
            case R.id.iv_photo5:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small", loginResponseDTO.getProfile().getPhotos().get(4)), new BasicNameValuePair("big", loginResponseDTO.getProfile().getPhotos().get(4)));
                break;
            case R.id.iv_photo6:
                AppGlobals.navigator.startActivityWithExtras(ImageViewActivity.class, new BasicNameValuePair("small", loginResponseDTO.getProfile().getPhotos().get(5)), new BasicNameValuePair("big", loginResponseDTO.getProfile().getPhotos().get(5)));
                break;
        }
    }

    @Override
    public View init(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because a fragment returns its root view and the container
        // attaches it.
        bind = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_my_profile_info, container, false);
        // Gives the layout's binding a reference to this fragment so its bound expressions can
        // reach it.
        bind.setFragment(this);

        DefaultListeners.initTextListener();
        DefaultListeners.countListener.onCount(1);

        // The cast assumes the host is VipMyProfileActivity; any other host throws
        // ClassCastException here.
        vipMyProfileActivity = (VipMyProfileActivity) getActivity();

        String userDetail = AppGlobals.prefs.getVipMyProfile();

        // A default Gson parses the stored JSON; this is the field's only assignment, so a profile
        // updated in preferences shows only after the view is inflated again.
        loginResponseDTO = new GsonBuilder().create().fromJson(userDetail,VipLoginResponseDTO.class);

        return bind.getRoot();
    }

    @Override
    public void layout() {

        // All three header views are hidden on this screen.
        bind.headerActionView.setVisibility(View.GONE);
        bind.headerMenuView.setVisibility(View.GONE);
        bind.headerOptionView.setVisibility(View.GONE);

        // Slot n shows photos[n-1] for n from 2 to 6; photo 0 is not drawn here. Slots beyond the
        // list size are hidden, which also keeps the photo taps in click() from reading past the
        // list. A size of 0 hides every slot, as a size of 1 does; more than 6 matches no branch,
        // so every slot stays visible and no image is loaded.
        if(loginResponseDTO.getProfile().getPhotos().size() <= 1){
            bind.layoutPhoto2.setVisibility(View.GONE);
            bind.layoutPhoto3.setVisibility(View.GONE);
            bind.layoutPhoto4.setVisibility(View.GONE);
            bind.layoutPhoto5.setVisibility(View.GONE);
            bind.layoutPhoto6.setVisibility(View.GONE);
        } else if(loginResponseDTO.getProfile().getPhotos().size() == 2){
            // Glide loads each image asynchronously, and DiskCacheStrategy.ALL keeps both the
            // source and the resized image in its disk cache.
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto2);
            bind.layoutPhoto3.setVisibility(View.GONE);
            bind.layoutPhoto4.setVisibility(View.GONE);
            bind.layoutPhoto5.setVisibility(View.GONE);
            bind.layoutPhoto6.setVisibility(View.GONE);
        } else if(loginResponseDTO.getProfile().getPhotos().size() == 3){
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto2);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto3);
            bind.layoutPhoto4.setVisibility(View.GONE);
            bind.layoutPhoto5.setVisibility(View.GONE);
            bind.layoutPhoto6.setVisibility(View.GONE);
        } else if(loginResponseDTO.getProfile().getPhotos().size() == 4){
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto2);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto3);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(3)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto4);
            bind.layoutPhoto5.setVisibility(View.GONE);
            bind.layoutPhoto6.setVisibility(View.GONE);
        } else if(loginResponseDTO.getProfile().getPhotos().size() == 5){
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto2);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto3);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(3)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto4);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto5);
            bind.layoutPhoto6.setVisibility(View.GONE);
        } else if(loginResponseDTO.getProfile().getPhotos().size() == 6){
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(1)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto2);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(2)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto3);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(3)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto4);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(4)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto5);
            Glide.with(context).load(loginResponseDTO.getProfile().getPhotos().get(5)).diskCacheStrategy(DiskCacheStrategy.ALL).into(bind.ivPhoto6);
        }


        // The four badge views in slot order; badge i of the profile list is drawn into index i.
        ArrayList<ImageView> imgs = new ArrayList<>(4);
        imgs.add(bind.ivBadge1);
        imgs.add(bind.ivBadge2);
        imgs.add(bind.ivBadge3);
        imgs.add(bind.ivBadge4);

        // A null or empty badge list hides the whole badge row, so no badge view can be tapped.
        if(loginResponseDTO.getProfile().getBadges() == null || loginResponseDTO.getProfile().getBadges().size() == 0){
            bind.layoutBadges.setVisibility(View.GONE);
        } else {
            // Badge i is drawn into imgs[i]; entries past the fourth are not shown. A name that
            // matches none of the five labels leaves that icon as the layout drew it.
            for (int i = 0; i < loginResponseDTO.getProfile().getBadges().size() && i < imgs.size(); i++) {
                if (loginResponseDTO.getProfile().getBadges().get(i).equals("프로필")) {
                    imgs.get(i).setImageResource(R.drawable.badge_profile);
                    // The tag is the key that click() reads back and showBadge() matches; a badge
                    // view with no tag ignores taps.
                    imgs.get(i).setTag("profile");
                } else if (loginResponseDTO.getProfile().getBadges().get(i).equals("직업")) {
                    imgs.get(i).setImageResource(R.drawable.badge_job);
                    imgs.get(i).setTag("job");
                } else if (loginResponseDTO.getProfile().getBadges().get(i).equals("연봉")) {
                    imgs.get(i).setImageResource(R.drawable.badge_salary);
                    imgs.get(i).setTag("salary");
                } else if (loginResponseDTO.getProfile().getBadges().get(i).equals("수입차")) {
                    imgs.get(i).setImageResource(R.drawable.badge_import);
                    imgs.get(i).setTag("import");
                } else if (loginResponseDTO.getProfile().getBadges().get(i).equals("고급수입차")) {
                    imgs.get(i).setImageResource(R.drawable.badge_import_expensive);
                    imgs.get(i).setTag("expensive");
                }
            }
        }

        bind.tvNickname.setText(loginResponseDTO.getNickname());
        // The score is shown with one decimal, e.g. 3.46 shows as "3.5", using the default
        // locale's decimal separator.
        bind.tvScore.setText("내 평균 별점 : " + String.format("%.1f", loginResponseDTO.getScore()));

        // Age and height are numbers shown with a unit suffix appended.
        bind.tvAge.setText(loginResponseDTO.getAge() +"세");
        bind.tvLocation.setText(loginResponseDTO.getProfile().getLocation());
        bind.tvHeight.setText(loginResponseDTO.getProfile().getHeight() + "cm");
        bind.tvOccupation.setText(loginResponseDTO.getProfile().getOccupation());
        bind.tvSmoking.setText(loginResponseDTO.getProfile().getSmoking());
        bind.tvBodyShape.setText(loginResponseDTO.getProfile().getBodyShape());
        bind.tvCarModel.setText(loginResponseDTO.getProfile().getCarModel());
        // Gender "0" hides the car, salary, extra-info and full education rows and puts education
        // in the simple field. Any other value shows salary, hides the simple education and
        // extra-info rows and fills the full education field. layoutCar is not changed in that
        // branch, and tvCarModel is filled in both.
        if(loginResponseDTO.getGender().equals("0")){
            bind.layoutCar.setVisibility(View.GONE);
            bind.layoutSalary.setVisibility(View.GONE);
            bind.layoutExtraInfo.setVisibility(View.GONE);
            bind.layoutEducation.setVisibility(View.GONE);
            bind.tvEducationSimple.setText(loginResponseDTO.getProfile().getEducation());
        } else {
            // Values of 10000 or more are divided by 10000 and shown with one decimal and the
            // larger-unit suffix, e.g. 15000 gives "1.5" plus that suffix. Values of 9999 or less
            // are shown whole with the smaller-unit suffix, e.g. "9999".
            if(loginResponseDTO.getProfile().getSalary() > 9999){
                String salary = String.format("%.1f", (float) loginResponseDTO.getProfile().getSalary() / 10000f);
                bind.tvSalary.setText(salary + "억원");
            } else {
                bind.tvSalary.setText(loginResponseDTO.getProfile().getSalary() + "만원");
            }
            bind.layoutSalary.setVisibility(View.VISIBLE);
            bind.layoutEducationSimple.setVisibility(View.GONE);
            bind.layoutExtraInfo.setVisibility(View.GONE);
            bind.tvEducation.setText(loginResponseDTO.getProfile().getEducation());
        }

        // Both extra views are hidden unconditionally for the member's own profile.
        bind.scoreExtraView.setVisibility(View.GONE);
        bind.ageExtraView.setVisibility(View.GONE);


        // All five stars are reset to empty first, so the switch below only has to fill stars.
        bind.ivStar1.setImageResource(R.drawable.star_empty);
        bind.ivStar2.setImageResource(R.drawable.star_empty);
        bind.ivStar3.setImageResource(R.drawable.star_empty);
        bind.ivStar4.setImageResource(R.drawable.star_empty);
        bind.ivStar5.setImageResource(R.drawable.star_empty);

        // fills stars up to the rounded score
        switch(Math.round(loginResponseDTO.getScore())){
            // A score that rounds to 0 keeps every star empty.
            case 0:
                break;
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
                break;
        }

        bind.tvSelfIntro.setText(loginResponseDTO.getProfile().getSelfIntro());

        // Each personality entry becomes "#" + entry + a space, e.g. ["a", "b"] gives "#a #b "
        // with a trailing space; an empty list leaves the text empty.
        StringBuilder text = new StringBuilder();
        for(int i = 0; i < loginResponseDTO.getProfile().getPersonality().size(); i++){
            text.append("#").append(loginResponseDTO.getProfile().getPersonality().get(i)).append(" ");
        }

        bind.tvPersonality.setText(text.toString());

        // The three interview text views, in question order.
        ArrayList<TextView> texts = new ArrayList<>(3);
        texts.add(bind.tvInterview1);
        texts.add(bind.tvInterview2);
        texts.add(bind.tvInterview3);


        // A null interview or an empty questionnaire list hides the interview section.
        if(loginResponseDTO.getProfile().getInterview() == null || loginResponseDTO.getProfile().getInterview().questionnaires.size() == 0){
            bind.layoutInterview.setVisibility(View.GONE);
        } else {
            bind.layoutInterview.setVisibility(View.VISIBLE);
            // Entry i fills the i-th text view as "Q. " + question, a blank line, then "A. " +
            // answer, read from the entry's public fields.
            for(int i = 0; i < loginResponseDTO.getProfile().getInterview().questionnaires.size(); i++){
                texts.get(i).setText("Q. " + loginResponseDTO.getProfile().getInterview().questionnaires.get(i).question + "\n\nA. " + loginResponseDTO.getProfile().getInterview().questionnaires.get(i).answer);
            }
        }

    }

    /**
     * Only forwards to the base class; the screen is filled in layout(), not here.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    //배지들 클릭시
    public void showBadge(String title){
        // The panel is made visible before the key is checked, so an unmatched key shows it with
        // whatever title, text and image it held before.
        bind.layoutBadgeDetail.setVisibility(View.VISIBLE);

        // Each of the five keys matches one tag set in layout(), and each branch sets the title,
        // the description and the same drawable used for that badge's icon.
        if(title.equals("profile")){
            bind.tvBadgeTitle.setText("프로필 뱃지");
            bind.tvBadgeContent.setText("주민등록증 또는 운전면허증을 이용하여 프로필 뱃지를 부여 받은 인증된 회원입니다.");
            bind.ivBadgeImage.setImageResource(R.drawable.badge_profile);
        } else if(title.equals("job")){
            bind.tvBadgeTitle.setText("직업 뱃지");
            bind.tvBadgeContent.setText("사업자 등록증, 명함 등을 이용하여 직업 프로필 뱃지를 획득한 직업이 인증된 회원입니다.");
            bind.ivBadgeImage.setImageResource(R.drawable.badge_job);
        } else if(title.equals("salary")){
            bind.tvBadgeTitle.setText("연봉 뱃지");
            bind.tvBadgeContent.setText("원천징수확인서, 소득금액증명원 등 을 이용하여 연봉 프로필 뱃지를 획득한 직업이 인증된 회원입니다.");
            bind.ivBadgeImage.setImageResource(R.drawable.badge_salary);
        } else if(title.equals("import")){
            bind.tvBadgeTitle.setText("수입차 뱃지");
            bind.tvBadgeContent.setText("본인 성명이 표기된 자동차등록증 등의 자료를 통해 수입차량 보유를 인증한 회원입니다.");
            bind.ivBadgeImage.setImageResource(R.drawable.badge_import);
        } else if(title.equals("expensive")){
            bind.tvBadgeTitle.setText("고급 수입차 뱃지");
            bind.tvBadgeContent.setText("본인 성명이 표기된 자동차등록증 등의 자료를 통해 1.5억 이상의 고급 수입차량 보유를 인증한 회원입니다.");
            bind.ivBadgeImage.setImageResource(R.drawable.badge_import_expensive);
        }
    }

}
