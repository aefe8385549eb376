/*
 * Binds the VIP profile-info layout, exposing 59 mapped views as public fields plus nine more
 * fields that alias some of them, and routes clicks on thirteen views to one ViewClickListener.
 * The constructor fills the fields from the mapBindings array. setFragment stores the listener and
 * sets bit 0x1, invalidateAll sets the flags to 0x2, and both request a rebind. executeBindings
 * snapshots and zeroes the flags under the instance lock. When either bit is set, it installs one
 * shared wrapper around the listener, or null, on the star row, five photos, four badges and three
 * buttons.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_vip_my_profile_info, used by VipMyProfileInfoFragment (own profile) and
 * VipProfileInfoFragment (another member's profile). Where the two name one view differently, both
 * fields point to it (ivBadgeImage/ivBadgeDetail, tvBadgeContent/tvBadgeDescription,
 * tvInterviewN/tvQuestionN, layoutEducation/layoutEducationWithSalary and so on).
 * The star row, photos 2 to 6, the four badges and the three like buttons pass their clicks to the
 * listener. The like buttons start hidden; VipProfileInfoFragment shows the ones that apply.
 */
public class FragmentVipMyProfileInfoBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 59 run in this order: header, name and score, star row and rating bar, photos 2
    // to 6, badges and badge detail, personal details, education rows, intro and interview, then
    // the three buttons.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerActionView, 1);
    sViewsWithIds.put(R.id.headerMenuView, 2);
    sViewsWithIds.put(R.id.headerOptionView, 3);
    sViewsWithIds.put(R.id.tv_nickname, 4);
    sViewsWithIds.put(R.id.tv_age, 5);
    sViewsWithIds.put(R.id.ageExtraView, 6);
    sViewsWithIds.put(R.id.tv_score, 7);
    sViewsWithIds.put(R.id.scoreExtraView, 8);
    sViewsWithIds.put(R.id.ll_stars, 9);
    sViewsWithIds.put(R.id.iv_star1, 10);
    sViewsWithIds.put(R.id.iv_star2, 11);
    sViewsWithIds.put(R.id.iv_star3, 12);
    sViewsWithIds.put(R.id.iv_star4, 13);
    sViewsWithIds.put(R.id.iv_star5, 14);
    sViewsWithIds.put(R.id.ratingBar, 15);
    sViewsWithIds.put(R.id.tv_rate_guide, 16);
    sViewsWithIds.put(R.id.layout_photo2, 17);
    sViewsWithIds.put(R.id.iv_photo2, 18);
    sViewsWithIds.put(R.id.layout_photo3, 19);
    sViewsWithIds.put(R.id.iv_photo3, 20);
    sViewsWithIds.put(R.id.layout_photo4, 21);
    sViewsWithIds.put(R.id.iv_photo4, 22);
    sViewsWithIds.put(R.id.layout_photo5, 23);
    sViewsWithIds.put(R.id.iv_photo5, 24);
    sViewsWithIds.put(R.id.layout_photo6, 25);
    sViewsWithIds.put(R.id.iv_photo6, 26);
    sViewsWithIds.put(R.id.layout_badges, 27);
    sViewsWithIds.put(R.id.iv_badge1, 28);
    sViewsWithIds.put(R.id.iv_badge2, 29);
    sViewsWithIds.put(R.id.iv_badge3, 30);
    sViewsWithIds.put(R.id.iv_badge4, 31);
    sViewsWithIds.put(R.id.layout_badge_detail, 32);
    sViewsWithIds.put(R.id.iv_badge_image, 33);
    sViewsWithIds.put(R.id.tv_badge_title, 34);
    sViewsWithIds.put(R.id.tv_badge_content, 35);
    sViewsWithIds.put(R.id.tv_location, 36);
    sViewsWithIds.put(R.id.tv_height, 37);
    sViewsWithIds.put(R.id.tv_occupation, 38);
    sViewsWithIds.put(R.id.tv_smoking, 39);
    sViewsWithIds.put(R.id.tv_body_shape, 40);
    sViewsWithIds.put(R.id.layout_car, 41);
    sViewsWithIds.put(R.id.tv_car_model, 42);
    sViewsWithIds.put(R.id.layout_salary_row, 43);
    sViewsWithIds.put(R.id.layout_salary, 44);
    sViewsWithIds.put(R.id.tv_salary, 45);
    sViewsWithIds.put(R.id.layout_education, 46);
    sViewsWithIds.put(R.id.tv_education, 47);
    sViewsWithIds.put(R.id.layout_education_simple, 48);
    sViewsWithIds.put(R.id.tv_education_simple, 49);
    sViewsWithIds.put(R.id.layout_extra_info, 50);
    sViewsWithIds.put(R.id.tv_self_intro, 51);
    sViewsWithIds.put(R.id.tv_personality, 52);
    sViewsWithIds.put(R.id.layout_interview, 53);
    sViewsWithIds.put(R.id.tv_interview1, 54);
    sViewsWithIds.put(R.id.tv_interview2, 55);
    sViewsWithIds.put(R.id.tv_interview3, 56);
    sViewsWithIds.put(R.id.btn_like, 57);
    sViewsWithIds.put(R.id.btn_deny, 58);
    sViewsWithIds.put(R.id.btn_both_like, 59);
  }
  /**
   * The three header views and the two extra views below are held as plain View, so no widget type
   * is assumed for them.
   */
  @NonNull public final View headerActionView;
  @NonNull public final View headerMenuView;
  @NonNull public final View headerOptionView;
  @NonNull public final TextView tvNickname;
  @NonNull public final TextView tvAge;
  @NonNull public final View ageExtraView;
  @NonNull public final TextView tvScore;
  @NonNull public final View scoreExtraView;
  @NonNull public final LinearLayout llStars;
  /**
   * The five star images are fields, but clicks are attached to their parent row llStars, not to
   * the stars themselves.
   */
  @NonNull public final ImageView ivStar1;
  @NonNull public final ImageView ivStar2;
  @NonNull public final ImageView ivStar3;
  @NonNull public final ImageView ivStar4;
  @NonNull public final ImageView ivStar5;
  /**
   * ratingBar and tvRateGuide are exposed for the fragment to fill but get no listener from this
   * binding.
   */
  @NonNull public final RatingBar ratingBar;
  @NonNull public final TextView tvRateGuide;
  /**
   * Photos 2 to 6 each have a container and an image; the listener goes on the images, not on the
   * containers.
   */
  @NonNull public final LinearLayout layoutPhoto2;
  @NonNull public final ImageView ivPhoto2;
  @NonNull public final LinearLayout layoutPhoto3;
  @NonNull public final ImageView ivPhoto3;
  @NonNull public final LinearLayout layoutPhoto4;
  @NonNull public final ImageView ivPhoto4;
  @NonNull public final LinearLayout layoutPhoto5;
  @NonNull public final ImageView ivPhoto5;
  @NonNull public final LinearLayout layoutPhoto6;
  @NonNull public final ImageView ivPhoto6;
  @NonNull public final LinearLayout layoutBadges;
  @NonNull public final ImageView ivBadge1;
  @NonNull public final ImageView ivBadge2;
  @NonNull public final ImageView ivBadge3;
  @NonNull public final ImageView ivBadge4;
  @NonNull public final LinearLayout layoutBadgeDetail;
  @NonNull public final ImageView ivBadgeImage;
  /**
   * An alias like this holds no view of its own: a change in visibility or content made through
   * either name changes the one view, and both fields are non-null because the source field is.
   */
  @NonNull public final ImageView ivBadgeDetail;
  @NonNull public final TextView tvBadgeTitle;
  @NonNull public final TextView tvBadgeContent;
  @NonNull public final TextView tvBadgeDescription;
  @NonNull public final TextView tvLocation;
  @NonNull public final TextView tvHeight;
  @NonNull public final TextView tvOccupation;
  @NonNull public final TextView tvSmoking;
  @NonNull public final TextView tvBodyShape;
  @NonNull public final LinearLayout layoutCar;
  @NonNull public final TextView tvCarModel;
  /**
   * Salary has a row layout, an inner layout and its text, each with its own slot, 43 to 45.
   */
  @NonNull public final LinearLayout layoutSalaryRow;
  @NonNull public final LinearLayout layoutSalary;
  @NonNull public final TextView tvSalary;
  @NonNull public final LinearLayout layoutEducation;
  @NonNull public final LinearLayout layoutEducationWithSalary;
  @NonNull public final TextView tvEducation;
  @NonNull public final TextView tvEducationWithSalary;
  @NonNull public final LinearLayout layoutEducationSimple;
  @NonNull public final LinearLayout layoutEducationOnly;
  @NonNull public final TextView tvEducationSimple;
  @NonNull public final TextView tvEducationOnly;
  @NonNull public final LinearLayout layoutExtraInfo;
  @NonNull public final TextView tvSelfIntro;
  @NonNull public final TextView tvPersonality;
  @NonNull public final LinearLayout layoutInterview;
  @NonNull public final TextView tvInterview1;
  @NonNull public final TextView tvQuestion1;
  @NonNull public final TextView tvInterview2;
  @NonNull public final TextView tvQuestion2;
  @NonNull public final TextView tvInterview3;
  @NonNull public final TextView tvQuestion3;
  @NonNull public final Button btnLike;
  @NonNull public final Button btnDeny;
  @NonNull public final Button btnBothLike;
  /**
   * Set through setFragment and read only by executeBindings; it stays null until a listener is
   * given.
   */
  @Nullable protected ViewClickListener mFragment;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public FragmentVipMyProfileInfoBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array has sixty slots: slot 0 is outside the id table and the ids fill 1 to 59; each
    // cast fails with ClassCastException if the layout gives that id another view type.
    Object[] bindings = mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds);
    this.headerActionView = (View) bindings[1];
    this.headerMenuView = (View) bindings[2];
    this.headerOptionView = (View) bindings[3];
    this.tvNickname = (TextView) bindings[4];
    this.tvAge = (TextView) bindings[5];
    this.ageExtraView = (View) bindings[6];
    this.tvScore = (TextView) bindings[7];
    this.scoreExtraView = (View) bindings[8];
    this.llStars = (LinearLayout) bindings[9];
    this.ivStar1 = (ImageView) bindings[10];
    this.ivStar2 = (ImageView) bindings[11];
    this.ivStar3 = (ImageView) bindings[12];
    this.ivStar4 = (ImageView) bindings[13];
    this.ivStar5 = (ImageView) bindings[14];
    this.ratingBar = (RatingBar) bindings[15];
    this.tvRateGuide = (TextView) bindings[16];
    this.layoutPhoto2 = (LinearLayout) bindings[17];
    this.ivPhoto2 = (ImageView) bindings[18];
    this.layoutPhoto3 = (LinearLayout) bindings[19];
    this.ivPhoto3 = (ImageView) bindings[20];
    this.layoutPhoto4 = (LinearLayout) bindings[21];
    this.ivPhoto4 = (ImageView) bindings[22];
    this.layoutPhoto5 = (LinearLayout) bindings[23];
    this.ivPhoto5 = (ImageView) bindings[24];
    this.layoutPhoto6 = (LinearLayout) bindings[25];
    this.ivPhoto6 = (ImageView) bindings[26];
    this.layoutBadges = (LinearLayout) bindings[27];
    this.ivBadge1 = (ImageView) bindings[28];
    this.ivBadge2 = (ImageView) bindings[29];
    this.ivBadge3 = (ImageView) bindings[30];
    this.ivBadge4 = (ImageView) bindings[31];
    this.layoutBadgeDetail = (LinearLayout) bindings[32];
    this.ivBadgeImage = (ImageView) bindings[33];
    // No slot is read for an alias; it copies the field assigned just above, so the two lines must
    // keep this order.
    this.ivBadgeDetail = this.ivBadgeImage;
    this.tvBadgeTitle = (TextView) bindings[34];
    this.tvBadgeContent = (TextView) bindings[35];
    this.tvBadgeDescription = this.tvBadgeContent;
    this.tvLocation = (TextView) bindings[36];
    this.tvHeight = (TextView) bindings[37];
    this.tvOccupation = (TextView) bindings[38];
    this.tvSmoking = (TextView) bindings[39];
    this.tvBodyShape = (TextView) bindings[40];
    this.layoutCar = (LinearLayout) bindings[41];
    this.tvCarModel = (TextView) bindings[42];
    this.layoutSalaryRow = (LinearLayout) bindings[43];
    this.layoutSalary = (LinearLayout) bindings[44];
    this.tvSalary = (TextView) bindings[45];
    this.layoutEducation = (LinearLayout) bindings[46];
    // layoutEducationWithSalary and layoutEducation are one view, and so are tvEducationWithSalary
    // and tvEducation; layoutEducationOnly and tvEducationOnly likewise alias the simple education
    // row.
    this.layoutEducationWithSalary = this.layoutEducation;
    this.tvEducation = (TextView) bindings[47];
    this.tvEducationWithSalary = this.tvEducation;
    this.layoutEducationSimple = (LinearLayout) bindings[48];
    this.layoutEducationOnly = this.layoutEducationSimple;
    this.tvEducationSimple = (TextView) bindings[49];
    this.tvEducationOnly = this.tvEducationSimple;
    this.layoutExtraInfo = (LinearLayout) bindings[50];
    this.tvSelfIntro = (TextView) bindings[51];
    this.tvPersonality = (TextView) bindings[52];
    this.layoutInterview = (LinearLayout) bindings[53];
    this.tvInterview1 = (TextView) bindings[54];
    // Each question field aliases its interview text, so setting text through tvQuestion1 or
    // tvInterview1 changes the same view.
    this.tvQuestion1 = this.tvInterview1;
    this.tvInterview2 = (TextView) bindings[55];
    this.tvQuestion2 = this.tvInterview2;
    this.tvInterview3 = (TextView) bindings[56];
    this.tvQuestion3 = this.tvInterview3;
    this.btnLike = (Button) bindings[57];
    this.btnDeny = (Button) bindings[58];
    this.btnBothLike = (Button) bindings[59];
    setRootTag(root);
    // Overwrites the all-ones start value with 0x2 and schedules the first bind, so the thirteen
    // views get the listener, or none while it is still null.
    invalidateAll();
  }

  /**
   * Raises bit 0x1 after storing the listener, so a pass that has already cleared the flags is
   * followed by another pass that reads this listener.
   */
  public void setFragment(@Nullable ViewClickListener listener) {
    this.mFragment = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    // Replaces all flags with 0x2 instead of OR-ing; because executeBindings treats bits 0x1 and
    // 0x2 alike, an earlier setFragment is still applied.
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from setFragment or invalidateAll until the next executeBindings zeroes the flags.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is handled, so a listener sent through setVariable is dropped; callers must
    // use setFragment.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no field change ever triggers a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and reset under the lock, and the views are changed outside it; a
      // setFragment that races with this pass sets the flag again for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, flags of 0x1, 0x2 or 0x3 all pass the mask, while 0 means nothing changed and
    // the views keep their current listeners.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mFragment;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      this.llStars.setOnClickListener(onClick);
      // Only the images get the listener; the layoutPhoto containers are left as they are.
      this.ivPhoto2.setOnClickListener(onClick);
      this.ivPhoto3.setOnClickListener(onClick);
      this.ivPhoto4.setOnClickListener(onClick);
      this.ivPhoto5.setOnClickListener(onClick);
      this.ivPhoto6.setOnClickListener(onClick);
      // The four badge images take clicks, while layoutBadgeDetail and the views inside it get
      // none from this binding.
      this.ivBadge1.setOnClickListener(onClick);
      this.ivBadge2.setOnClickListener(onClick);
      this.ivBadge3.setOnClickListener(onClick);
      this.ivBadge4.setOnClickListener(onClick);
      // The three buttons share the same wrapper as every other view, so the listener can tell
      // them apart only by the clicked view.
      this.btnLike.setOnClickListener(onClick);
      this.btnDeny.setOnClickListener(onClick);
      this.btnBothLike.setOnClickListener(onClick);
    }
  }
}
