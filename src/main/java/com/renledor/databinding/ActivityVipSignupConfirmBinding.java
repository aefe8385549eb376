/*
 * Binds the final sign-up step: an introduction text field, two consent checkboxes each followed
 * in the id table by a content button, a back button and a sign-up button. The constructor maps
 * these seven views from the id table and invalidates, and setClickListener stores a listener and
 * invalidates again. executeBindings consumes the dirty flag under the instance lock, then gives
 * the four buttons one shared handler that forwards to that listener. The checkboxes and the text
 * field receive nothing from the binding.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for activity_vip_signup_confirm. The listener given to setClickListener receives the
 * clicks on btnBack, btnServiceContent, btnPrivacyContent, btnSignup.
 */
public class ActivityVipSignupConfirmBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.introEdit, 2);
    sViewsWithIds.put(R.id.serviceCheck, 3);
    sViewsWithIds.put(R.id.btn_service_content, 4);
    sViewsWithIds.put(R.id.privacyCheck, 5);
    sViewsWithIds.put(R.id.btn_privacy_content, 6);
    sViewsWithIds.put(R.id.btn_signup, 7);
  }
  @NonNull
  public final Button btnBack;
  @NonNull
  public final EditText introEdit;
  @NonNull
  public final CheckBox serviceCheck;
  @NonNull
  public final Button btnServiceContent;
  @NonNull
  public final CheckBox privacyCheck;
  @NonNull
  public final Button btnPrivacyContent;
  @NonNull
  public final Button btnSignup;
  @Nullable
  protected ViewClickListener mClickListener;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public ActivityVipSignupConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Eight slots hold the ids 1 to 7; a view of another type under any of these ids makes its
    // cast below throw.
    Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    btnBack = (Button) bindings[1];
    introEdit = (EditText) bindings[2];
    serviceCheck = (CheckBox) bindings[3];
    btnServiceContent = (Button) bindings[4];
    privacyCheck = (CheckBox) bindings[5];
    btnPrivacyContent = (Button) bindings[6];
    btnSignup = (Button) bindings[7];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setClickListener(@Nullable ViewClickListener clickListener) {
    mClickListener = clickListener;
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
      // The flag is cleared inside the lock and the views are bound outside it, so a concurrent
      // setClickListener marks a new pass instead of being lost.
      if (!mDirty) {
        return;
      }
      mDirty = false;
    }
    ViewClickListener listener = mClickListener;
    // serviceCheck and privacyCheck are not in this list, so toggling them does not reach the
    // listener through the binding.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    btnBack.setOnClickListener(onClick);
    btnServiceContent.setOnClickListener(onClick);
    btnPrivacyContent.setOnClickListener(onClick);
    btnSignup.setOnClickListener(onClick);
  }
}
