/*
 * Binds the withdrawal dialog through a shared two-button base class. The public constructor finds
 * the views with mapBindings and passes slots 1 to 4 to the base as two buttons, a row layout and
 * a text view. A single boolean replaces the bit flags: setData and invalidateAll set it and
 * schedule a pass. executeBindings clears the boolean and puts the listener held in mData on
 * firstButton and secondButton.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for dialog_vip_withdrawal, the withdrawal dialog: cancel and OK buttons in their row and
 * the title.
 */
public class DialogVipWithdrawalBinding extends AbstractTwoButtonTextBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnCancel, 1);
    sViewsWithIds.put(R.id.btnOk, 2);
  }
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public DialogVipWithdrawalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The view lookup happens in the argument to this(...), because Java demands the super call
    // first and the base constructor already needs the cast views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogVipWithdrawalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        );
    // Clears the binding tags of the views found by tag.
    for (Object view : bindings) {
      ((View) view).setTag(null);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setData(@Nullable ViewClickListener data) {
    this.mData = data;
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
      // Returns early when nothing is pending, so a second pass that finds nothing dirty leaves
      // the buttons as they are.
      if (!mDirty) {
        return;
      }
      mDirty = false;
    }
    // Read after the lock is released. A null value removes the buttons' click listeners.
    ViewClickListener listener = mData;
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    firstButton.setOnClickListener(onClick);
    secondButton.setOnClickListener(onClick);
  }
}
