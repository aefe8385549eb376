/*
 * Exposes the views of a two-step phone verification screen: a phone step with title, line, phone
 * field and next button, and a code step with title, line, code field, guide text, auth button and
 * retry text. It forwards clicks from three buttons to one listener. setActivity stores the
 * listener, sets bit 0x1 and requests a pass. executeBindings then copies and clears the flags
 * and, if any bit was set, puts the current listener on btnNext, btnAuth and codeStepRetry. The
 * constructor's invalidateAll forces a first pass, so those views are set even with no listener.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_main_auth.xml (MainAuthActivity).
 * setActivity() sets the listener on btn_next, btn_auth, btn_again.
 * The code-step views start invisible: the screen opens on the phone step.
 */
public class MainAuthBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The ten ids take slots 1 to 10, so mapBindings is asked for 11 entries. Each slot number
    // must match the index read in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.phoneStepTitle, 1);
    sViewsWithIds.put(R.id.phoneStepLine, 2);
    sViewsWithIds.put(R.id.editPhone, 3);
    sViewsWithIds.put(R.id.btn_next, 4);
    sViewsWithIds.put(R.id.codeStepTitle, 5);
    sViewsWithIds.put(R.id.codeStepLine, 6);
    sViewsWithIds.put(R.id.editCode, 7);
    sViewsWithIds.put(R.id.codeStepGuide, 8);
    sViewsWithIds.put(R.id.btn_auth, 9);
    sViewsWithIds.put(R.id.btn_again, 10);
  }
  @NonNull
  public final TextView phoneStepTitle;
  @NonNull
  public final View phoneStepLine;
  @NonNull
  public final EditText editPhone;
  @NonNull
  public final Button btnNext;
  @NonNull
  public final TextView codeStepTitle;
  @NonNull
  public final View codeStepLine;
  @NonNull
  public final EditText editCode;
  @NonNull
  public final TextView codeStepGuide;
  @NonNull
  public final Button btnAuth;
  @NonNull
  public final TextView codeStepRetry;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public MainAuthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private MainAuthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.phoneStepTitle = (TextView) bindings[1];
    this.phoneStepLine = (View) bindings[2];
    this.editPhone = (EditText) bindings[3];
    this.btnNext = (Button) bindings[4];
    this.codeStepTitle = (TextView) bindings[5];
    this.codeStepLine = (View) bindings[6];
    this.editCode = (EditText) bindings[7];
    this.codeStepGuide = (TextView) bindings[8];
    this.btnAuth = (Button) bindings[9];
    this.codeStepRetry = (TextView) bindings[10];
    // Holds slots 4, 9 and 10. Slot 10 comes from the btn_again id and is also exposed as
    // codeStepRetry.
    this.clickViews = new View[] {(View) bindings[4], (View) bindings[9], (View) bindings[10]};
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // If invalidateAll has already set 0x2, this gives 0x3. If it runs later, 0x2 replaces 0x1.
      // Either way the word is nonzero, so the next pass reinstalls the listener.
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
    // The flags are copied and zeroed under the lock, while views are touched outside it. A
    // setActivity that lands during the loop leaves a new bit and a new request, so its listener
    // is applied in a later pass.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Any set bit triggers the same full update, because the listener is the only value written to
    // the views.
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // The reference captures the listener read just above. A null listener passes null to every
      // view, which clears their click handlers.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
