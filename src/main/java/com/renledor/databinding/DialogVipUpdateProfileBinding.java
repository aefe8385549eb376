/*
 * Connects the update-profile dialog's two buttons to a single ViewClickListener. The listener
 * setter and invalidateAll mark dirty bits and request a rebind. executeBindings clears those bits
 * and then hands both buttons the same wrapped listener. Because the views are final and found
 * once in the constructor, every later pass writes only click listeners and never looks views up
 * again.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for dialog_vip_update_profile, used by VipUpdateProfileDialog.
 * btnCancel and btnOk pass their clicks to the listener set with setClickListener.
 */
public class DialogVipUpdateProfileBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCancel, 1);
    sViewsWithIds.put(R.id.btnOk, 2);
  }
  @NonNull public final Button btnCancel;
  @NonNull public final Button btnOk;
  @Nullable protected ViewClickListener mClickListener;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public DialogVipUpdateProfileBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count of 3 must exceed the highest slot in sViewsWithIds, here 2.
    Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.btnCancel = (Button) bindings[1];
    this.btnOk = (Button) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  public void setClickListener(@Nullable ViewClickListener listener) {
    this.mClickListener = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A plain assignment, not OR: a pending 0x1 is dropped. This loses nothing because 0x2 alone
      // still passes the 0x3 mask and the pass reads the current listener anyway.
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
      // Reading and clearing happen in one locked step. A setClickListener running during the pass
      // then sets its bit after the clear, which leaves work for the next pass instead of being
      // wiped.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mClickListener;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      // Both buttons get the same listener object, so the receiver tells them apart only by the
      // view it is passed.
      this.btnCancel.setOnClickListener(onClick);
      this.btnOk.setOnClickListener(onClick);
    }
  }
}
