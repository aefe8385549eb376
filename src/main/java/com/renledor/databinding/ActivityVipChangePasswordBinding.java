/*
 * Exposes the three password inputs of the change-password screen and forwards clicks on the back
 * and save buttons to one ViewClickListener. setHandler stores the listener, ORs in the dirty bit
 * and requests a rebind. executeBindings then reads and clears the flags in one synchronized step
 * and puts the same handler, or null, on both buttons.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_change_password.xml (VipChangePasswordActivity).
 * setHandler() sets the listener on btnBack, btn_save.
 */
public class ActivityVipChangePasswordBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots: 1 back button, 2 to 4 the current, new and confirm inputs, 5 save. The constructor
    // casts the inputs from slots 2 to 4 and the buttons from 1 and 5, so these numbers must stay
    // in step with those casts.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.etCurrentPassword, 2);
    sViewsWithIds.put(R.id.etNewPassword, 3);
    sViewsWithIds.put(R.id.etNewPasswordConfirm, 4);
    sViewsWithIds.put(R.id.btn_save, 5);
  }
  @NonNull
  public final EditText etCurrentPassword;
  @NonNull
  public final EditText etNewPassword;
  @NonNull
  public final EditText etNewPasswordConfirm;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mHandler;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ActivityVipChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ActivityVipChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.etCurrentPassword = (EditText) bindings[2];
    this.etNewPassword = (EditText) bindings[3];
    this.etNewPasswordConfirm = (EditText) bindings[4];
    // Both buttons share one handler, so the listener must tell them apart by the clicked view.
    this.clickViews = new View[] {(View) bindings[1], (View) bindings[5]};
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setHandler(@Nullable ViewClickListener handler) {
    this.mHandler = handler;
    // Assigning mHandler directly, without this block, would set no flag, and the buttons would
    // keep the old listener.
    synchronized (this) {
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
    // Read under the same lock that the setter and executeBindings hold, so it never sees a flag
    // half-updated.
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
    if (dirtyFlags != 0) {
      ViewClickListener listener = mHandler;
      // When no handler has been set, null removes any listener the buttons had.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
