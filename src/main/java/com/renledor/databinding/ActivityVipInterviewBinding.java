/*
 * Exposes three question labels and three answer inputs of the interview screen, and sends clicks
 * on the back and save buttons to one ViewClickListener. setData stores the listener, marks the
 * flags dirty and requests a rebind. executeBindings reads and clears the flags under the lock,
 * then sets the same handler, or null, on both buttons.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_interview.xml (VipInterviewActivity).
 * setData() sets the listener on btnBack, btn_save.
 */
public class ActivityVipInterviewBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots alternate from 2 to 7: each question label, then its answer input. Slot 1 is the back
    // button and slot 8 the save button, and the count 9 is one more than the top slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.question1, 2);
    sViewsWithIds.put(R.id.answer1, 3);
    sViewsWithIds.put(R.id.question2, 4);
    sViewsWithIds.put(R.id.answer2, 5);
    sViewsWithIds.put(R.id.question3, 6);
    sViewsWithIds.put(R.id.answer3, 7);
    sViewsWithIds.put(R.id.btn_save, 8);
  }
  @NonNull
  public final TextView question1;
  @NonNull
  public final EditText answer1;
  @NonNull
  public final TextView question2;
  @NonNull
  public final EditText answer2;
  @NonNull
  public final TextView question3;
  @NonNull
  public final EditText answer3;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mData;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ActivityVipInterviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityVipInterviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts must agree with the view types in the layout; a slot holding another type would
    // fail here with ClassCastException.
    this.question1 = (TextView) bindings[2];
    this.answer1 = (EditText) bindings[3];
    this.question2 = (TextView) bindings[4];
    this.answer2 = (EditText) bindings[5];
    this.question3 = (TextView) bindings[6];
    this.answer3 = (EditText) bindings[7];
    // Back and save share one handler, so the listener must branch on the clicked view.
    this.clickViews = new View[] {(View) bindings[1], (View) bindings[8]};
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setData(@Nullable ViewClickListener data) {
    this.mData = data;
    synchronized (this) {
      // OR keeps the 0x2 set by construction, giving 0x3 when this runs before the first bind.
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
    if (dirtyFlags != 0) {
      ViewClickListener listener = mData;
      // Capturing the listener here fixes which object both buttons call until the next bind.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
