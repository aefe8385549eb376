/*
 * Wraps a fragment layout without exposing child views and holds a listener set through
 * setFragment. Setting the listener ORs bit 0x1 into the flags and requests a rebind.
 * executeBindings clears the flags without reading mFragment, so the stored listener reaches no
 * view through this binding.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_vip_list_matching, used by VipListMatchingFragment. The layout has no
 * clickable views, so the listener is only stored.
 */
public class VipListMatchingFragmentBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  /**
   * Written by setFragment and not read anywhere else in this class.
   */
  @Nullable protected ViewClickListener mFragment;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public VipListMatchingFragmentBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 1 covers only the root, since sViewsWithIds is null and no child views are mapped.
    mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    setRootTag(root);
    invalidateAll();
  }

  public void setFragment(@Nullable ViewClickListener listener) {
    this.mFragment = listener;
    synchronized (this) {
      // ORed so a pending 0x2 from construction survives; a set before the first pass leaves 0x3.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags, dropping bit 0x1. Because executeBindings treats every bit the same,
      // the two values lead to the same pass.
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
      // Clears both bits; with no views to update, this only ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
