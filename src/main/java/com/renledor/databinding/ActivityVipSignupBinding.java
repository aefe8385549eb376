/*
 * Binds the sign-up form: four text fields for email, password, password confirmation and
 * nickname, plus back and next buttons, all found by the ids in the static table. setClickListener
 * stores a ViewClickListener and invalidates. On the next rebind, executeBindings wraps it in one
 * click handler shared by both buttons, while the text fields get no binding and are only exposed
 * as fields. One boolean flag, guarded by the instance lock, tracks whether that rebind is still
 * pending.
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
 * Binding for activity_vip_signup (VipSignupActivity). The listener given to setClickListener
 * receives the clicks on btnBack and btnNext.
 */
public class ActivityVipSignupBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.et_email, 2);
    sViewsWithIds.put(R.id.et_password, 3);
    sViewsWithIds.put(R.id.et_password_confirm, 4);
    sViewsWithIds.put(R.id.et_nickname, 5);
    sViewsWithIds.put(R.id.btn_next, 6);
  }
  @NonNull
  public final Button btnBack;
  @NonNull
  public final EditText etEmail;
  @NonNull
  public final EditText etPassword;
  @NonNull
  public final EditText etPasswordConfirm;
  @NonNull
  public final EditText etNickname;
  @NonNull
  public final Button btnNext;
  @Nullable
  protected ViewClickListener mClickListener;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public ActivityVipSignupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots, so indices 1 to 6 from sViewsWithIds fit; each cast below must use the same
    // index as its id's entry.
    Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    btnBack = (Button) bindings[1];
    etEmail = (EditText) bindings[2];
    etPassword = (EditText) bindings[3];
    etPasswordConfirm = (EditText) bindings[4];
    etNickname = (EditText) bindings[5];
    btnNext = (Button) bindings[6];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setClickListener(@Nullable ViewClickListener clickListener) {
    mClickListener = clickListener;
    // invalidateAll both marks the binding dirty and asks for a rebind, so a listener set before
    // the first pass still reaches the buttons.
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
      mDirty = false;
    }
    ViewClickListener listener = mClickListener;
    // Both buttons share one handler, so any distinction between back and next must come from the
    // view passed to onClick; a null listener clears both.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    btnBack.setOnClickListener(onClick);
    btnNext.setOnClickListener(onClick);
  }
}
