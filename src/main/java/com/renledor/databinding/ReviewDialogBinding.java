/*
 * Connects the OK and cancel buttons of a review dialog to one ViewClickListener and exposes its
 * review text view. The constructor looks the three views up by id and marks the binding dirty,
 * and setClickListener stores a listener and does the same. executeBindings, scheduled by
 * requestRebind, then installs the listener on both buttons. The text view is only looked up for
 * callers; no binding step touches it.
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
 * Binding for dialog_review. The listener given to setClickListener receives the clicks on
 * btnCancel, btnOk.
 */
public class ReviewDialogBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reviewText, 1);
    sViewsWithIds.put(R.id.btnCancel, 2);
    sViewsWithIds.put(R.id.btnOk, 3);
  }
  @NonNull
  public final TextView reviewText;
  @NonNull
  public final Button btnCancel;
  @NonNull
  public final Button btnOk;
  @Nullable
  protected ViewClickListener mClickListener;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public ReviewDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Fills an array of length 4 with the views at slots 1 to 3, as mapped in sViewsWithIds. A
    // missing id leaves its slot null.
    Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    reviewText = (TextView) bindings[1];
    btnCancel = (Button) bindings[2];
    btnOk = (Button) bindings[3];
    root.setTag(null);
    // Records this binding on the root view so it can later be fetched from that view.
    setRootTag(root);
    // Makes the first rebind run executeBindings, which installs null when no listener has been
    // set yet.
    invalidateAll();
  }

  public void setClickListener(@Nullable ViewClickListener clickListener) {
    mClickListener = clickListener;
    // Marks the binding dirty after storing the listener, so the next rebind applies the new
    // listener to both buttons.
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
    // Checking and clearing under the lock skips a pass with nothing to do. An invalidateAll after
    // the clear sets the flag again.
    synchronized (this) {
      if (!mDirty) {
        return;
      }
      mDirty = false;
    }
    ViewClickListener listener = mClickListener;
    // A null listener removes the buttons' click listeners. A non-null one is bound here, so a
    // later setClickListener reaches the buttons only after another rebind.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    btnCancel.setOnClickListener(onClick);
    btnOk.setOnClickListener(onClick);
  }
}
