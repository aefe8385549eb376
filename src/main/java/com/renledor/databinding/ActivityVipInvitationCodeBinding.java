/*
 * Exposes the own-code text, the code input and two invite-total texts of the invitation screen,
 * and sends clicks on three buttons to one ViewClickListener. setClick stores the listener, sets
 * bit 0x1 and requests a rebind. executeBindings reads and clears the flags under the lock and
 * puts the same handler, or null, on all three buttons.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_invitation_code.xml (VipInvitationCodeActivity).
 * setClick() sets the listener on btnBack, btn_copy_to_clipboard, btn_insert_code.
 */
public class ActivityVipInvitationCodeBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots: 1 back, 2 own code, 3 copy button, 4 code input, 5 insert button, 6 invite count, 7
    // invite point. The count 8 passed to mapBindings is one more than slot 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.tvMyInvitationCode, 2);
    sViewsWithIds.put(R.id.btn_copy_to_clipboard, 3);
    sViewsWithIds.put(R.id.etInvitationCode, 4);
    sViewsWithIds.put(R.id.btn_insert_code, 5);
    sViewsWithIds.put(R.id.tvInviteCount, 6);
    sViewsWithIds.put(R.id.tvInvitePoint, 7);
  }
  @NonNull
  public final TextView tvMyInvitationCode;
  @NonNull
  public final EditText etInvitationCode;
  @NonNull
  public final TextView tvInviteCount;
  @NonNull
  public final TextView tvInvitePoint;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mClick;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ActivityVipInvitationCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityVipInvitationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Fields take the even slots 2 and 4 and the slots 6 and 7, while buttons take 1, 3 and 5, so
    // a change to the map needs a change here.
    this.tvMyInvitationCode = (TextView) bindings[2];
    this.etInvitationCode = (EditText) bindings[4];
    this.tvInviteCount = (TextView) bindings[6];
    this.tvInvitePoint = (TextView) bindings[7];
    // Every id in this array must be in the layout, since executeBindings calls setOnClickListener
    // on each one without checking for null.
    this.clickViews = new View[] {(View) bindings[1], (View) bindings[3], (View) bindings[5]};
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setClick(@Nullable ViewClickListener click) {
    this.mClick = click;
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
    synchronized (this) {
      // Pending right after construction, because the constructor's invalidateAll leaves 0x2.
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
      ViewClickListener listener = mClick;
      // One handler serves all three buttons; with no listener set, null clears any handler from
      // an earlier bind.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
