/*
 * Finds the settings screen's back button and three check boxes by id and keeps the check boxes as
 * public fields. setActivity stores the listener and sets bit 0x1, invalidateAll sets bit 0x2, and
 * both request a rebind. executeBindings takes a snapshot of the flags and clears them under the
 * lock; if any bit was set, it gives one click callback, or null, to every view in clickViews.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_more6_setting.xml (SettingActivity).
 * setActivity() sets the listener on btnBack and the three boxes.
 */
public class ActivityMore6SettingBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The slot numbers must match the indexes the constructor reads: 1 is the back button and 2 to
    // 4 are the check boxes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.cbTalkEnable, 2);
    sViewsWithIds.put(R.id.cbMemoPopNoti, 3);
    sViewsWithIds.put(R.id.cbNotiPreview, 4);
  }
  @NonNull
  public final CheckBox cbTalkEnable;
  @NonNull
  public final CheckBox cbMemoPopNoti;
  @NonNull
  public final CheckBox cbNotiPreview;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ActivityMore6SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 5 slots because ids use slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityMore6SettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cbTalkEnable = (CheckBox) bindings[2];
    this.cbMemoPopNoti = (CheckBox) bindings[3];
    this.cbNotiPreview = (CheckBox) bindings[4];
    // The back button lives only in this array; it has no field of its own.
    this.clickViews = new View[] {(View) bindings[1], cbTalkEnable, cbMemoPopNoti, cbNotiPreview};
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // OR keeps a pending 0x2 from invalidateAll rather than overwriting it.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment drops 0x1, which is harmless: setActivity followed by invalidateAll leaves 0x2,
      // and executeBindings only tests for non-zero.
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
      // Copying the flags and resetting them under the lock means a setActivity made during the
      // view updates still leaves a bit set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // A null listener maps to a null click handler, which detaches clicks from all four views.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
