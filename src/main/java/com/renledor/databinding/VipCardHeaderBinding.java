/*
 * Exposes the title view of a card header under four field names, so that callers using any of
 * those names reach the same TextView. The constructor looks up the single registered view and
 * points every alias at it. The binding pushes no data. invalidateAll and executeBindings only set
 * and clear the pending state that ViewDataBinding checks.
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

/**
 * Binding for item_vip_card_header, bound by VipCardHeaderViewHolder. The card adapters call
 * the one title view headerTitle, title, titleText or tvTitle; all four fields point to it.
 */
public class VipCardHeaderBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerTitle, 1);
  }
  @NonNull public final TextView headerTitle;
  /**
   * title, titleText and tvTitle refer to the same object as headerTitle, so text set through any
   * one shows through all of them.
   */
  @NonNull public final TextView title;
  @NonNull public final TextView titleText;
  @NonNull public final TextView tvTitle;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public VipCardHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 2 is the root plus headerTitle in slot 1.
    Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.headerTitle = (TextView) bindings[1];
    this.title = this.headerTitle;
    this.titleText = this.headerTitle;
    this.tvTitle = this.headerTitle;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The flags are overwritten with 0x2 because there are no variable bits to keep.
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
    synchronized (this) {
      // There are no views to update, so the pass only ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
