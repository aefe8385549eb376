/*
 * Exposes the two frames of a card row, cardLayout and flCardBack, to the adapter that fills them.
 * It carries the usual dirty-flag word for the data binding runtime. The constructor gathers both
 * frames through the id map, ties the root to this binding and calls invalidateAll, which sets bit
 * 0x2 and requests a pass. That pass only clears the flags.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;

/**
 * Binding for item_vip_card_likes_matched, used by VipLikesMatchedAdapter. flCardBack fills the card
 * and holds the views the adapter finds by id (iv_vip_back, tv_nickname, tv_age, tv_location,
 * tv_vip_dday, iv_badge1 to iv_badge4).
 */
public class ItemVipCardLikesMatchedBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    // cardLayout goes to slot 1 and flCardBack to slot 2, so mapBindings is asked for 3 slots. A
    // new id needs both a new slot and a larger count.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardLayout, 1);
    sViewsWithIds.put(R.id.flCardBack, 2);
  }
  @NonNull public final FrameLayout cardLayout;
  @NonNull public final FrameLayout flCardBack;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ItemVipCardLikesMatchedBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.cardLayout = (FrameLayout) bindings[1];
    this.flCardBack = (FrameLayout) bindings[2];
    setRootTag(root);
    invalidateAll();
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
    // No view is written here, so the pass amounts to marking the binding clean.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
