/*
 * Exposes the two image views of its layout as imgBig and imgSmall and keeps a dirty-flag word
 * that the data binding runtime reads through hasPendingBindings. The constructor takes both views
 * from the id map, links the root to this binding and calls invalidateAll, which sets bit 0x2 and
 * schedules a pass with requestRebind. setActivity stores the listener, sets bit 0x1 and also
 * schedules a pass. executeBindings only zeroes the flags and writes nothing to the views.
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
 * Binding for layout/activity_image.xml (ImageViewActivity).
 * The small image covers the big one until the big one has loaded.
 */
public class ImageViewBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each view id maps to its slot in the array that mapBindings returns. The ids take slots 1
    // and 2, which is why the constructor asks for 3 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgBig, 1);
    sViewsWithIds.put(R.id.imgSmall, 2);
  }
  @NonNull
  public final ImageView imgBig;
  @NonNull
  public final ImageView imgSmall;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ImageViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imgBig = (ImageView) bindings[1];
    this.imgSmall = (ImageView) bindings[2];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // The OR keeps a pending invalidateAll bit: 0x2 | 0x1 gives 0x3, which is still nonzero, so
      // one pass covers both requests.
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
      // This is true from construction until executeBindings zeroes the word.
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
