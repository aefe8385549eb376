/*
 * Binds one optional click listener to seven views of a compose screen and exposes the text,
 * image, attachment row and checkbox for direct use. The public constructor runs mapBindings first
 * and passes the array to a private constructor, because the final fields can only be assigned
 * after super. setActivity ORs in bit 0x1 and invalidateAll overwrites the flags with 0x2.
 * executeBindings takes and clears the flags under the lock, and any nonzero value reapplies the
 * current listener to every view in clickViews.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_talk2_write.xml (TalkWriteActivity).
 * setActivity() sets the listener on btnBack, imgPhoto, btnDelPhoto, btnAddPhoto, btnAddCamera,
 * txtService, btnWrite.
 */
public class TalkWriteBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.txtNickAge, 2);
    sViewsWithIds.put(R.id.editTalk, 3);
    sViewsWithIds.put(R.id.viewImageAttached, 4);
    sViewsWithIds.put(R.id.imgPhoto, 5);
    sViewsWithIds.put(R.id.btnDelPhoto, 6);
    sViewsWithIds.put(R.id.btnAddPhoto, 7);
    sViewsWithIds.put(R.id.btnAddCamera, 8);
    sViewsWithIds.put(R.id.chkAgree, 9);
    sViewsWithIds.put(R.id.txtService, 10);
    sViewsWithIds.put(R.id.btnWrite, 11);
  }
  @NonNull
  public final TextView txtNickAge;
  @NonNull
  public final EditText editTalk;
  @NonNull
  public final LinearLayout viewImageAttached;
  @NonNull
  public final ImageView imgPhoto;
  @NonNull
  public final CheckBox chkAgree;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public TalkWriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Java requires this() to come first, so mapBindings runs in the argument list and its result
    // reaches the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private TalkWriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.txtNickAge = (TextView) bindings[2];
    this.editTalk = (EditText) bindings[3];
    this.viewImageAttached = (LinearLayout) bindings[4];
    this.imgPhoto = (ImageView) bindings[5];
    this.chkAgree = (CheckBox) bindings[9];
    // Slot 5 is both imgPhoto and a click target, so the photo view forwards its clicks too. Slots
    // 2, 3, 4 and 9 are left out and receive no listener.
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[5], (View) bindings[6], (View) bindings[7],
        (View) bindings[8], (View) bindings[10], (View) bindings[11]
    };
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // ORed so that an earlier 0x2 from invalidateAll survives. For example, setting the listener
      // right after construction gives 0x2 | 0x1 = 0x3, and one pass handles both.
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
      // The flags are copied and cleared together under the lock. A setter that runs after this
      // point marks the binding dirty again and schedules a fresh pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // The null check is needed because evaluating a method reference on a null receiver throws.
      // A null callback clears the click handling on all seven views.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
