/*
 * Binds the subscription screen: it keeps the two text views for the remaining days and the
 * period, and routes clicks from the back button and the five period buttons to one
 * ViewClickListener. State lives in a long of dirty bits. The constructor and invalidateAll
 * overwrite it with 0x2, and setActivity ORs in 0x1. Each such call asks the framework for a
 * rebind. executeBindings takes the bits and clears them under the lock, and if any were set it
 * gives the current listener, or null, to all six clickable views.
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
 * Binding for layout/activity_vip_payment.xml (VipPaymentActivity).
 * setActivity() sets the listener on btnBack, btn_one_day, btn_1mo, btn_3mo, btn_6mo, btn_12mo.
 */
public class VipPaymentBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots run from 1 to 8, so mapBindings gets a size of 9. A new view would need the next free
    // slot and a larger size.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.tvRemainingDays, 2);
    sViewsWithIds.put(R.id.tvSubscriptionPeriod, 3);
    sViewsWithIds.put(R.id.btn_one_day, 4);
    sViewsWithIds.put(R.id.btn_1mo, 5);
    sViewsWithIds.put(R.id.btn_3mo, 6);
    sViewsWithIds.put(R.id.btn_6mo, 7);
    sViewsWithIds.put(R.id.btn_12mo, 8);
  }
  @NonNull
  public final TextView tvRemainingDays;
  @NonNull
  public final TextView tvSubscriptionPeriod;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public VipPaymentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private VipPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvRemainingDays = (TextView) bindings[2];
    this.tvSubscriptionPeriod = (TextView) bindings[3];
    // The array holds slots 1 and 4 to 8, which are btnBack and the five period buttons. The text
    // views in slots 2 and 3 get no listener.
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[4], (View) bindings[5], (View) bindings[6],
        (View) bindings[7], (View) bindings[8]
    };
    root.setTag(null);
    setRootTag(root);
    // This replaces the field's initial all-ones value with 0x2, so the first pass always sets the
    // listeners, even when no listener has been given yet.
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // OR keeps any pending 0x2 from invalidateAll: construction followed by setActivity leaves
      // 0x3, and the next pass clears both bits at once.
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
    // The two bits are not told apart: any nonzero value rebinds all six views with whatever
    // listener is current.
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
