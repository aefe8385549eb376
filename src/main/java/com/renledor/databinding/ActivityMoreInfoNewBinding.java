/*
 * Finds the new info screen's views by id, keeps the content text as a field, and puts the six
 * buttons in slots 1 to 6 into clickViews. setActivity sets bit 0x1 and invalidateAll sets bit
 * 0x2, and either one requests a rebind. executeBindings copies and clears the flags under the
 * lock and, when any were set, gives one click callback, or null, to every view in the array.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_more8_info_new.xml (MoreInfoNewActivity).
 * setActivity() sets the listener on btnBack, btnTermsService, btnTermsPrivacy, btnTermsPersonal,
 * btnTermsLocation, btnRetire.
 */
public class ActivityMoreInfoNewBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The slot numbers here must match the indexes the constructor reads. Slots 1 to 6 are
    // clickable, and slot 7 holds the content text.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnTermsService, 2);
    sViewsWithIds.put(R.id.btnTermsPrivacy, 3);
    sViewsWithIds.put(R.id.btnTermsPersonal, 4);
    sViewsWithIds.put(R.id.btnTermsLocation, 5);
    sViewsWithIds.put(R.id.btnRetire, 6);
    sViewsWithIds.put(R.id.txtContent, 7);
  }
  @NonNull
  public final TextView txtContent;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ActivityMoreInfoNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length of 8 holds slots 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityMoreInfoNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Only the content text gets a field; the six buttons are reachable only through clickViews.
    this.txtContent = (TextView) bindings[7];
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[2], (View) bindings[3], (View) bindings[4],
        (View) bindings[5], (View) bindings[6]
    };
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // OR keeps any pending 0x2 instead of replacing it.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment replaces 0x1 with 0x2. A listener set just before still gets applied, because
      // any non-zero value triggers the loop.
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
      // Reset inside the lock, so a request that arrives after this line sets a bit for the next
      // pass instead of being cleared.
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // A null listener clears the handlers; otherwise each click calls the listener's onClick
      // with the clicked view.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
