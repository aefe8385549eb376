/*
 * Holds a send dialog's display texts, an input box and five clickable views, and sends every
 * click on those five to one ViewClickListener. The constructor maps nine views from ten slots and
 * sets the dirty flag. setClickListener stores the listener and calls invalidateAll.
 * executeBindings then runs once per dirty period and installs the listener, or null, on each
 * clickable view. nickText, distanceText, remainPointText and inputText get nothing from this
 * class, so callers set and read them directly.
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
 * Binding for dialog_chatsend. The listener given to setClickListener receives the clicks on
 * txtReport, txtUserBlock, txtUserReport, btnCancel, btnOk.
 */
public class ChatSendDialogBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nickText, 1);
    sViewsWithIds.put(R.id.distanceText, 2);
    sViewsWithIds.put(R.id.remainPointText, 3);
    sViewsWithIds.put(R.id.inputText, 4);
    sViewsWithIds.put(R.id.txtReport, 5);
    sViewsWithIds.put(R.id.txtUserBlock, 6);
    sViewsWithIds.put(R.id.txtUserReport, 7);
    sViewsWithIds.put(R.id.btnCancel, 8);
    sViewsWithIds.put(R.id.btnOk, 9);
  }
  @NonNull
  public final TextView nickText;
  @NonNull
  public final TextView distanceText;
  @NonNull
  public final TextView remainPointText;
  @NonNull
  public final EditText inputText;
  @NonNull
  public final TextView txtReport;
  @NonNull
  public final TextView txtUserBlock;
  @NonNull
  public final TextView txtUserReport;
  @NonNull
  public final Button btnCancel;
  @NonNull
  public final Button btnOk;
  @Nullable
  protected ViewClickListener mClickListener;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public ChatSendDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slot indices 1 to 9 come from sViewsWithIds, so the count must be at least 10; slot 0 is not
    // read.
    Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    nickText = (TextView) bindings[1];
    distanceText = (TextView) bindings[2];
    remainPointText = (TextView) bindings[3];
    inputText = (EditText) bindings[4];
    txtReport = (TextView) bindings[5];
    txtUserBlock = (TextView) bindings[6];
    txtUserReport = (TextView) bindings[7];
    btnCancel = (Button) bindings[8];
    btnOk = (Button) bindings[9];
    // Clears the root's plain tag before setRootTag stores this binding on the root.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setClickListener(@Nullable ViewClickListener clickListener) {
    // The listener is stored before invalidateAll, so the pass that invalidateAll schedules
    // already sees it.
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
      // Returns early when a pass runs after the flag was already cleared, so the five views are
      // not reassigned needlessly.
      if (!mDirty) {
        return;
      }
      mDirty = false;
    }
    ViewClickListener listener = mClickListener;
    // All five views share one wrapper, and onClick receives the clicked view. A null listener
    // removes any earlier click listener from all five.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    txtReport.setOnClickListener(onClick);
    txtUserBlock.setOnClickListener(onClick);
    txtUserReport.setOnClickListener(onClick);
    btnCancel.setOnClickListener(onClick);
    btnOk.setOnClickListener(onClick);
  }
}
