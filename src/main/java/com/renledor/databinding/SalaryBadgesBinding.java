/*
 * Connects the back, three add and apply controls of a salary badge request screen to one
 * ViewClickListener and exposes the three add controls as ImageViews. The add controls are both
 * image fields and click targets, so a caller may change their images without touching their click
 * handling. setActivity and invalidateAll raise bits in mDirtyFlags and call requestRebind.
 * executeBindings takes and clears the flags under the lock and, if any were set, installs the
 * current listener on all five views in clickViews.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_request_badges_salary.xml (VipRequestBadgesSalaryActivity).
 * setActivity() sets the listener on btnBack, btn_add1, btn_add2, btn_add3, btn_apply.
 * The photo views are the btn_add1..3 click targets.
 */
public class SalaryBadgesBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btn_add1, 2);
    sViewsWithIds.put(R.id.btn_add2, 3);
    sViewsWithIds.put(R.id.btn_add3, 4);
    sViewsWithIds.put(R.id.btn_apply, 5);
  }
  @NonNull
  public final ImageView ivPhoto1;
  @NonNull
  public final ImageView ivPhoto2;
  @NonNull
  public final ImageView ivPhoto3;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public SalaryBadgesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the five ids fill slots 1 to 5, and slot 0 is unused by them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SalaryBadgesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // These casts throw ClassCastException unless btn_add1..3 are ImageViews in the layout.
    this.ivPhoto1 = (ImageView) bindings[2];
    this.ivPhoto2 = (ImageView) bindings[3];
    this.ivPhoto3 = (ImageView) bindings[4];
    // The back and apply controls exist only in this array, with no public field.
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4],
        (View) bindings[5]
    };
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // The OR leaves any earlier bit set. executeBindings does the same work for every nonzero
      // value.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites a pending 0x1 without loss, since only a nonzero test follows.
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
    // Zero means an earlier pass already applied the listener, so nothing is redone.
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // A null listener clears the five click listeners. A non-null one is captured now, so a
      // later setActivity reaches the views only after another rebind.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
