/*
 * Wires the VIP login layout to a three-button base class and forwards clicks on the buttons to
 * one ViewClickListener. The public constructor runs mapBindings and passes the array to a private
 * constructor. That constructor hands the buttons, the edit fields and the layout to the
 * superclass, clears the view tags and marks the binding dirty. setData and invalidateAll raise
 * one boolean, and executeBindings clears it and sets the listener on the first, second and third
 * buttons.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_vip_login, the VIP login tab: ask, find-account and login buttons and the
 * e-mail and password fields.
 */
public class FragmentVipLoginBinding extends AbstractThreeButtonEditBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only the three buttons are listed, in slots 1 to 3; slots 4 to 6 go to the superclass as the
    // two EditTexts and the LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_ask, 1);
    sViewsWithIds.put(R.id.btn_find, 2);
    sViewsWithIds.put(R.id.btn_login, 3);
  }
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  /**
   * A constructor cannot run code before its super call, so the array is built here and passed on
   * to the private constructor, which needs it for that call.
   */
  public FragmentVipLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentVipLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (Button) bindings[2]
        , (Button) bindings[3]
        , (EditText) bindings[4]
        , (EditText) bindings[5]
        , (LinearLayout) bindings[6]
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
      if (!mDirty) {
        return;
      }
      mDirty = false;
    }
    ViewClickListener listener = mData;
    // A null listener clears the listener on all three buttons; otherwise one wrapper around the
    // current listener is shared by them.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    firstButton.setOnClickListener(onClick);
    secondButton.setOnClickListener(onClick);
    thirdButton.setOnClickListener(onClick);
  }
}
