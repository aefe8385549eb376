/*
 * Binds dialog_vip_number_of_card. Four text views are looked up and exposed but never written
 * here, and the listener given to setDialog becomes the click handler of both buttons. Each
 * setDialog or invalidateAll call raises one dirty flag and requests a rebind. The following
 * executeBindings clears the flag under the lock and applies the current listener, or clears both
 * handlers when it is null.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for dialog_vip_number_of_card. The listener given to setDialog receives the clicks on
 * btnCancel, btnOk.
 */
public class DialogVipNumberOfCardBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  /**
   * Slots 1 to 6 follow the order in which the fields are assigned. The array length 7 passed to
   * mapBindings must stay one above the last slot.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvExplain, 1);
    sViewsWithIds.put(R.id.tvDesc, 2);
    sViewsWithIds.put(R.id.tvPoint, 3);
    sViewsWithIds.put(R.id.tvDeductPoint, 4);
    sViewsWithIds.put(R.id.btnCancel, 5);
    sViewsWithIds.put(R.id.btnOk, 6);
  }
  @NonNull
  public final TextView tvExplain;
  @NonNull
  public final TextView tvDesc;
  @NonNull
  public final TextView tvPoint;
  @NonNull
  public final TextView tvDeductPoint;
  @NonNull
  public final Button btnCancel;
  @NonNull
  public final Button btnOk;
  @Nullable
  protected ViewClickListener mDialog;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public DialogVipNumberOfCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    tvExplain = (TextView) bindings[1];
    tvDesc = (TextView) bindings[2];
    tvPoint = (TextView) bindings[3];
    tvDeductPoint = (TextView) bindings[4];
    btnCancel = (Button) bindings[5];
    btnOk = (Button) bindings[6];
    root.setTag(null);
    setRootTag(root);
    // Raises the flag so the first pass runs even if setDialog is never called.
    invalidateAll();
  }

  public void setDialog(@Nullable ViewClickListener dialog) {
    mDialog = dialog;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirty;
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
      if (!mDirty) {
        return;
      }
      // The flag is cleared before the buttons are updated, so a setDialog call during the update
      // raises it again and gets its own pass.
      mDirty = false;
    }
    ViewClickListener listener = mDialog;
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    // One handler serves both buttons, so the listener tells them apart by the View it receives.
    btnCancel.setOnClickListener(onClick);
    btnOk.setOnClickListener(onClick);
  }
}
