/*
 * Wraps the badge request screen's view tree. The static table maps eight view ids to array slots,
 * and the constructor pulls seven of them into public fields and collects six clickable views.
 * setActivity stores a ViewClickListener, sets a dirty bit and asks for a rebind. executeBindings
 * then attaches one click handler, forwarding to that listener, to every view in clickViews.
 * Because the handler is rebuilt on each rebind, the views follow whichever listener was set last
 * before the pass runs.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_request_badges.xml (VipRequestBadgesActivity).
 * setActivity() sets the listener on btnBack, btn_apply_import, btn_apply_import_expensive,
 * btn_apply_profile, btn_apply_salary, btn_apply_job.
 * The buttons start as "신청하기", the label VipRequestBadgesActivity.click() opens the apply screen
 * on.
 */
public class ActivityVipRequestBadgesBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each value is the slot that view takes in the array mapBindings returns, so the casts in the
    // constructor must use the same numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.layoutBadgeTop, 2);
    sViewsWithIds.put(R.id.btn_apply_import, 3);
    sViewsWithIds.put(R.id.btn_apply_import_expensive, 4);
    sViewsWithIds.put(R.id.btn_apply_profile, 5);
    sViewsWithIds.put(R.id.layoutBadgeBottom, 6);
    sViewsWithIds.put(R.id.btn_apply_salary, 7);
    sViewsWithIds.put(R.id.btn_apply_job, 8);
  }
  @NonNull
  public final LinearLayout layoutBadgeTop;
  @NonNull
  public final Button btnApplyVehicle;
  @NonNull
  public final Button btnApplyExpensive;
  @NonNull
  public final Button btnApplyProfile;
  @NonNull
  public final LinearLayout layoutBadgeBottom;
  @NonNull
  public final Button btnApplySalary;
  @NonNull
  public final Button btnApplyJob;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ActivityVipRequestBadgesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityVipRequestBadgesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.layoutBadgeTop = (LinearLayout) bindings[2];
    // btnApplyVehicle holds the btn_apply_import view (slot 3). The layouts in slots 2 and 6 are
    // kept as fields but never get a listener.
    this.btnApplyVehicle = (Button) bindings[3];
    this.btnApplyExpensive = (Button) bindings[4];
    this.btnApplyProfile = (Button) bindings[5];
    this.layoutBadgeBottom = (LinearLayout) bindings[6];
    this.btnApplySalary = (Button) bindings[7];
    this.btnApplyJob = (Button) bindings[8];
    // Slot 1 is btnBack, which has no field of its own and is reached only through this array.
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[3], (View) bindings[4], (View) bindings[5],
        (View) bindings[7], (View) bindings[8]
    };
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // OR keeps a pending invalidateAll bit, and either bit makes executeBindings rebind.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // A null listener passes null to every view, removing any handler set earlier. The method
      // reference captures the listener read here, so a later setActivity only takes effect on the
      // next rebind.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
