/*
 * Binds the ask-request form: a type text, a content editor and a save button. setViewModel stores
 * a ViewClickListener and marks bit 0x1, and invalidateAll marks 0x2; both request a rebind.
 * executeBindings consumes the bits and hands the same listener to the type text and the save
 * button. contentEdit gets no binding, so its text is only what the user types or the caller sets.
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
 * Binding for fragment_vip_ask_request, used by VipAskRequestFragment.
 * askTypeText starts with the "nothing chosen" text the fragment checks for. It and the save button
 * pass their clicks to the listener.
 */
public class FragmentVipAskRequestBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_ask_type, 1);
    sViewsWithIds.put(R.id.et_ask_content, 2);
    // Three ids in slots 1 to 3; the constructor's count of 4 includes slot 0.
    sViewsWithIds.put(R.id.btn_ask_save, 3);
  }
  /**
   * Although only a TextView, it gets a click listener below, so tapping it reaches the listener
   * like a button.
   */
  @NonNull public final TextView askTypeText;
  @NonNull public final EditText contentEdit;
  @NonNull public final Button btnAskSave;
  @Nullable protected ViewClickListener mViewModel;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public FragmentVipAskRequestBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.askTypeText = (TextView) bindings[1];
    this.contentEdit = (EditText) bindings[2];
    this.btnAskSave = (Button) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable ViewClickListener listener) {
    this.mViewModel = listener;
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
    // Either bit triggers the rebind. For example, flags 0x1 from a single setViewModel give 0x1 &
    // 0x3 = 1, which is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mViewModel;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      this.askTypeText.setOnClickListener(onClick);
      // The same listener serves both views, so the receiver has to tell the type text from the
      // save button by the view it is given.
      this.btnAskSave.setOnClickListener(onClick);
    }
  }
}
