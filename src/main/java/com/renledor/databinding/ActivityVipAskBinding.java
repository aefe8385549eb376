/*
 * Exposes the two tab views of the ask screen and sends clicks on three views to one
 * ViewClickListener. setViewModel is the only way to supply that listener: it stores it, flags the
 * binding dirty and requests a rebind. The next executeBindings takes the flags under the lock,
 * clears them and sets the same click handler on every click view.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_ask.xml (VipAskActivity).
 * setViewModel() sets the listener on btnBack, tv_ask, tv_prev.
 */
public class ActivityVipAskBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots: 1 back button, 2 tv_ask, 3 askTab, 4 tv_prev, 5 prevTab. Slots 3 and 5 become public
    // fields and 1, 2 and 4 become click views, so a new id needs both an entry here and a
    // matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.tv_ask, 2);
    sViewsWithIds.put(R.id.askTab, 3);
    sViewsWithIds.put(R.id.tv_prev, 4);
    sViewsWithIds.put(R.id.prevTab, 5);
  }
  @NonNull
  public final View askTab;
  @NonNull
  public final View prevTab;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mViewModel;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ActivityVipAskBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityVipAskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.askTab = (View) bindings[3];
    this.prevTab = (View) bindings[5];
    // Each id mapped here must exist in the layout, because executeBindings calls
    // setOnClickListener on every entry without a null check.
    this.clickViews = new View[] {(View) bindings[1], (View) bindings[2], (View) bindings[4]};
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable ViewClickListener viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so it overwrites a pending 0x1. The result is still nonzero,
      // and the listener is still rebound.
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
    // Returns false for every id, so the generic variable path never sets mViewModel; only the
    // typed setter does.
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
      ViewClickListener listener = mViewModel;
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
