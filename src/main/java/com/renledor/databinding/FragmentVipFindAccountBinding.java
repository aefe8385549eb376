/*
 * Wraps the inflated find-account layout, holding its eight id-bearing views as fields and routing
 * clicks on its four buttons to one ViewClickListener. The constructor resolves the views through
 * mapBindings. setData stores the listener and marks the binding dirty. executeBindings later
 * clears that mark and installs the listener on the buttons. One boolean, guarded by the instance
 * lock, is the only state these steps share.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_vip_find_account (VipFindAccountFragment). The listener given to setData
 * receives the clicks on btnBack, btnRequestOtp, btnCheckOtp and btnReset.
 */
public class FragmentVipFindAccountBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings returns; here the slots are 1 to
    // 8, and slot 0 is outside the table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.et_email, 2);
    sViewsWithIds.put(R.id.btn_request_otp, 3);
    sViewsWithIds.put(R.id.et_otp, 4);
    sViewsWithIds.put(R.id.btn_check_otp, 5);
    sViewsWithIds.put(R.id.et_new_password, 6);
    sViewsWithIds.put(R.id.et_new_password_confirm, 7);
    sViewsWithIds.put(R.id.btn_reset, 8);
  }
  @NonNull
  public final Button btnBack;
  @NonNull
  public final EditText etEmail;
  @NonNull
  public final Button btnRequestOtp;
  @NonNull
  public final EditText etOtp;
  @NonNull
  public final Button btnCheckOtp;
  @NonNull
  public final EditText etNewPassword;
  @NonNull
  public final EditText etNewPasswordConfirm;
  @NonNull
  public final Button btnReset;
  @Nullable
  protected ViewClickListener mData;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public FragmentVipFindAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A size of 9 covers slot 0 plus the eight mapped slots; each cast below fails with
    // ClassCastException if the layout gives that id another view type.
    Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    btnBack = (Button) bindings[1];
    etEmail = (EditText) bindings[2];
    btnRequestOtp = (Button) bindings[3];
    etOtp = (EditText) bindings[4];
    btnCheckOtp = (Button) bindings[5];
    etNewPassword = (EditText) bindings[6];
    etNewPasswordConfirm = (EditText) bindings[7];
    btnReset = (Button) bindings[8];
    root.setTag(null);
    setRootTag(root);
    // Raises the dirty flag so the first rebind runs even if setData is never called; the buttons
    // then get the listener set by that time, or none.
    invalidateAll();
  }

  public void setData(@Nullable ViewClickListener data) {
    mData = data;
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

  /**
   * No variable id is recognised, so a listener passed through the generic setVariable is ignored
   * and callers must use setData.
   */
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
      mDirty = false;
    }
    ViewClickListener listener = mData;
    // A null listener yields a null OnClickListener, which removes each button's previous
    // listener; a non-null one is wrapped once and that wrapper is shared by all four buttons.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    btnBack.setOnClickListener(onClick);
    btnRequestOtp.setOnClickListener(onClick);
    btnCheckOtp.setOnClickListener(onClick);
    btnReset.setOnClickListener(onClick);
  }
}
