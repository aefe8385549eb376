/*
 * Finds the chat screen's views and passes them, by array slot, to the RecyclerBinding constructor
 * in a fixed order. A single boolean dirty flag controls rebinding: setData and invalidateAll set
 * it and request a rebind. executeBindings clears it and then gives one click callback, or null,
 * to seven inherited views. Nothing is bound by variable id or through observable fields.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for activity_chat2_detail, the chat screen: back and send buttons, the input field, the
 * attach icon, the message list, the block/unblock/friend/delete buttons and the partner line.
 * buttonFive is the "blocked" label.
 */
public class ActivityChat2DetailBinding extends RecyclerBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slots 3, 5, 10 and 11 have no id entry
    // here, so mapBindings has to locate those views some other way.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btnSend, 2);
    sViewsWithIds.put(R.id.btnAction, 4);
    sViewsWithIds.put(R.id.txtAddFriend, 6);
    sViewsWithIds.put(R.id.txtBlock, 7);
    sViewsWithIds.put(R.id.txtUnBlock, 8);
    sViewsWithIds.put(R.id.txtDelChat, 9);
  }
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public ActivityChat2DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 12 is the array length: slots 1 to 11 feed the super constructor, and slot 0 is not
    // passed on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ActivityChat2DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields, which matches onFieldChange never reacting.
    // Each cast must match the view type at that slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (EditText) bindings[3]
        , (ImageView) bindings[4]
        , (RecyclerView) bindings[5]
        , (Button) bindings[6]
        , (Button) bindings[7]
        , (Button) bindings[8]
        , (Button) bindings[9]
        , (TextView) bindings[10]
        , (Button) bindings[11]
        );
    // Clears the binding tags of the views found by tag.
    for (Object view : bindings) {
      ((View) view).setTag(null);
    }
    // Stores this binding on the root view, so the binding can be looked up from the view later.
    setRootTag(root);
    // Forces a first bind pass, so the click handlers are set even if setData is never called.
    invalidateAll();
  }

  @Override
  public void setData(@Nullable ViewClickListener viewModel) {
    // Writes the field inherited from RecyclerBinding, then marks everything dirty, because one
    // boolean stands for all state here.
    this.mViewModel = viewModel;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Uses the same lock as executeBindings, so setting and clearing the flag cannot interleave.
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
      // The early return makes extra rebind requests cheap: a second pass with no change in
      // between does nothing.
      if (!mDirty) {
        return;
      }
      // Cleared before the views are updated, so a setData that arrives during the updates sets
      // the flag again and causes another pass.
      mDirty = false;
    }
    ViewClickListener listener = mViewModel;
    // The listener is wrapped once and shared by all seven views. Passing null clears their click
    // handlers, so setData(null) detaches all of them.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    cancelButton.setOnClickListener(onClick);
    okButton.setOnClickListener(onClick);
    avatarIcon.setOnClickListener(onClick);
    buttonOne.setOnClickListener(onClick);
    buttonTwo.setOnClickListener(onClick);
    buttonThree.setOnClickListener(onClick);
    buttonFour.setOnClickListener(onClick);
  }
}
