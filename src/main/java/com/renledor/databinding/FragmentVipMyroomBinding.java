/*
 * Binds the VIP my-room layout: a profile block with a photo, name, score and five stars, a badge
 * row, three action buttons and nine menu rows held as TextViews. The constructor fills the fields
 * from the mapBindings array. setFragment stores the click listener and sets bit 0x1, and
 * invalidateAll sets the flags to 0x2; each then requests a rebind. executeBindings snapshots and
 * zeroes the flags under the instance lock. When either bit is set, it puts one wrapper around the
 * listener, or null, on fourteen views.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_vip_myroom, used by VipMyRoomFragment.
 * The profile block, the badge row, the three buttons and the nine menu rows pass their clicks to
 * the listener.
 */
public class FragmentVipMyroomBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    // The slots are grouped as profile block 1 to 9, badges 10 to 14, buttons 15 to 17 and menu
    // rows 18 to 26.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_my_profile, 1);
    sViewsWithIds.put(R.id.iv_profile, 2);
    sViewsWithIds.put(R.id.tv_nickname, 3);
    sViewsWithIds.put(R.id.tv_score, 4);
    sViewsWithIds.put(R.id.iv_star1, 5);
    sViewsWithIds.put(R.id.iv_star2, 6);
    sViewsWithIds.put(R.id.iv_star3, 7);
    sViewsWithIds.put(R.id.iv_star4, 8);
    sViewsWithIds.put(R.id.iv_star5, 9);
    sViewsWithIds.put(R.id.llBadges, 10);
    sViewsWithIds.put(R.id.iv_badge1, 11);
    sViewsWithIds.put(R.id.iv_badge2, 12);
    sViewsWithIds.put(R.id.iv_badge3, 13);
    sViewsWithIds.put(R.id.iv_badge4, 14);
    sViewsWithIds.put(R.id.btn_myroom_badge, 15);
    sViewsWithIds.put(R.id.btn_get_mission, 16);
    sViewsWithIds.put(R.id.btn_current_mission, 17);
    sViewsWithIds.put(R.id.rl_myroom_profile_photos, 18);
    sViewsWithIds.put(R.id.rl_myroom_basic_info, 19);
    sViewsWithIds.put(R.id.rl_myroom_self_introduce, 20);
    sViewsWithIds.put(R.id.rl_myroom_interview, 21);
    sViewsWithIds.put(R.id.rl_myroom_avoid, 22);
    sViewsWithIds.put(R.id.rl_myroom_attendance, 23);
    sViewsWithIds.put(R.id.rl_myroom_ask, 24);
    sViewsWithIds.put(R.id.rl_myroom_invitation, 25);
    sViewsWithIds.put(R.id.rl_myroom_setting, 26);
  }
  /**
   * llMyProfile takes the clicks for the profile block; ivProfile, tvNickname, tvScore and the
   * stars get no listener here.
   */
  @NonNull public final LinearLayout llMyProfile;
  @NonNull public final ImageView ivProfile;
  @NonNull public final TextView tvNickname;
  @NonNull public final TextView tvScore;
  @NonNull public final ImageView ivStar1;
  @NonNull public final ImageView ivStar2;
  @NonNull public final ImageView ivStar3;
  @NonNull public final ImageView ivStar4;
  @NonNull public final ImageView ivStar5;
  /**
   * The badge row takes the clicks, and the four badge images get none from this binding, unlike
   * the profile-info binding, where each badge has its own listener.
   */
  @NonNull public final LinearLayout llBadges;
  @NonNull public final ImageView ivBadge1;
  @NonNull public final ImageView ivBadge2;
  @NonNull public final ImageView ivBadge3;
  @NonNull public final ImageView ivBadge4;
  @NonNull public final Button btnMyroomBadge;
  @NonNull public final Button btnGetMission;
  @NonNull public final Button btnCurrentMission;
  /**
   * The menu rows are typed as TextView; if the layout gave any of these ids another view type,
   * its cast would fail with ClassCastException.
   */
  @NonNull public final TextView rlMyroomProfilePhotos;
  @NonNull public final TextView rlMyroomBasicInfo;
  @NonNull public final TextView rlMyroomSelfIntroduce;
  @NonNull public final TextView rlMyroomInterview;
  @NonNull public final TextView rlMyroomAvoid;
  @NonNull public final TextView rlMyroomAttendance;
  @NonNull public final TextView rlMyroomAsk;
  @NonNull public final TextView rlMyroomInvitation;
  @NonNull public final TextView rlMyroomSetting;
  /**
   * Set by setFragment and read only in executeBindings; it stays null until a listener is given.
   */
  @Nullable protected ViewClickListener mFragment;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public FragmentVipMyroomBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array has twenty-seven slots: slot 0 is outside the id table and the ids fill 1 to 26.
    Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
    this.llMyProfile = (LinearLayout) bindings[1];
    this.ivProfile = (ImageView) bindings[2];
    this.tvNickname = (TextView) bindings[3];
    this.tvScore = (TextView) bindings[4];
    this.ivStar1 = (ImageView) bindings[5];
    this.ivStar2 = (ImageView) bindings[6];
    this.ivStar3 = (ImageView) bindings[7];
    this.ivStar4 = (ImageView) bindings[8];
    this.ivStar5 = (ImageView) bindings[9];
    this.llBadges = (LinearLayout) bindings[10];
    this.ivBadge1 = (ImageView) bindings[11];
    this.ivBadge2 = (ImageView) bindings[12];
    this.ivBadge3 = (ImageView) bindings[13];
    this.ivBadge4 = (ImageView) bindings[14];
    this.btnMyroomBadge = (Button) bindings[15];
    this.btnGetMission = (Button) bindings[16];
    this.btnCurrentMission = (Button) bindings[17];
    this.rlMyroomProfilePhotos = (TextView) bindings[18];
    this.rlMyroomBasicInfo = (TextView) bindings[19];
    this.rlMyroomSelfIntroduce = (TextView) bindings[20];
    this.rlMyroomInterview = (TextView) bindings[21];
    this.rlMyroomAvoid = (TextView) bindings[22];
    this.rlMyroomAttendance = (TextView) bindings[23];
    this.rlMyroomAsk = (TextView) bindings[24];
    this.rlMyroomInvitation = (TextView) bindings[25];
    this.rlMyroomSetting = (TextView) bindings[26];
    setRootTag(root);
    // Turns the all-ones start value into 0x2 and schedules the first bind, so the fourteen views
    // get the listener, or none while it is null.
    invalidateAll();
  }

  /**
   * Stores the listener before raising bit 0x1, so a pass that already zeroed the flags is
   * followed by another pass that reads the new value.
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
    synchronized (this) {
      // Assigning rather than OR-ing drops bit 0x1; this does no harm, because executeBindings
      // rebinds on either bit.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is recognised, so a listener given through setVariable is ignored; callers
    // use setFragment.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and zeroed under the lock, while the views are updated outside it; a
      // setFragment that arrives meanwhile raises the flag again for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, 0x1 after setFragment, 0x2 after invalidateAll and 0x3 after both all lead to a
    // rebind; 0 leaves every listener as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mFragment;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      this.llMyProfile.setOnClickListener(onClick);
      this.llBadges.setOnClickListener(onClick);
      this.btnMyroomBadge.setOnClickListener(onClick);
      this.btnGetMission.setOnClickListener(onClick);
      this.btnCurrentMission.setOnClickListener(onClick);
      // All nine menu rows share the one wrapper, so the listener can tell them apart only by the
      // clicked view.
      this.rlMyroomProfilePhotos.setOnClickListener(onClick);
      this.rlMyroomBasicInfo.setOnClickListener(onClick);
      this.rlMyroomSelfIntroduce.setOnClickListener(onClick);
      this.rlMyroomInterview.setOnClickListener(onClick);
      this.rlMyroomAvoid.setOnClickListener(onClick);
      this.rlMyroomAttendance.setOnClickListener(onClick);
      this.rlMyroomAsk.setOnClickListener(onClick);
      this.rlMyroomInvitation.setOnClickListener(onClick);
      this.rlMyroomSetting.setOnClickListener(onClick);
    }
  }
}
