/*
 * Exposes the fields of a profile edit form and sends clicks on eight of its views to one
 * ViewClickListener. The constructor maps the eleven ids into a twelve-slot array, fills the typed
 * fields and collects the click targets into clickViews. setActivity and invalidateAll raise bits
 * in mDirtyFlags and call requestRebind. executeBindings takes and clears the flags under the lock
 * and then installs the current listener on every click target. The nickname box and the two radio
 * buttons are exposed but get no listener.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_more2_profile.xml (ProfileEditActivity).
 * setActivity() sets the listener on imgProfile, btnDelProfile, txtAge, txtSubject,
 * cbMemoNotiSound, cbMemoNotiVib, cbMemoNotiOff, btnJoin.
 */
public class ProfileBinding2 extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgProfile, 1);
    sViewsWithIds.put(R.id.btnDelProfile, 2);
    sViewsWithIds.put(R.id.editNickname, 3);
    sViewsWithIds.put(R.id.rbMale, 4);
    sViewsWithIds.put(R.id.rbFemale, 5);
    sViewsWithIds.put(R.id.txtAge, 6);
    sViewsWithIds.put(R.id.txtSubject, 7);
    sViewsWithIds.put(R.id.cbMemoNotiSound, 8);
    sViewsWithIds.put(R.id.cbMemoNotiVib, 9);
    sViewsWithIds.put(R.id.cbMemoNotiOff, 10);
    sViewsWithIds.put(R.id.btnJoin, 11);
  }
  @NonNull
  public final ImageView imgProfile;
  @NonNull
  public final Button btnDelProfile;
  @NonNull
  public final EditText editNickname;
  @NonNull
  public final RadioButton rbMale;
  @NonNull
  public final RadioButton rbFemale;
  @NonNull
  public final TextView txtAge;
  @NonNull
  public final TextView txtSubject;
  @NonNull
  public final CheckBox cbMemoNotiSound;
  @NonNull
  public final CheckBox cbMemoNotiVib;
  @NonNull
  public final CheckBox cbMemoNotiOff;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is unused by the ids. Slots 1 to 11 hold the views in the order given in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imgProfile = (ImageView) bindings[1];
    this.btnDelProfile = (Button) bindings[2];
    // editNickname, rbMale and rbFemale (slots 3 to 5) are left out of clickViews below, so the
    // listener never hears about taps on them.
    this.editNickname = (EditText) bindings[3];
    this.rbMale = (RadioButton) bindings[4];
    this.rbFemale = (RadioButton) bindings[5];
    this.txtAge = (TextView) bindings[6];
    this.txtSubject = (TextView) bindings[7];
    this.cbMemoNotiSound = (CheckBox) bindings[8];
    this.cbMemoNotiVib = (CheckBox) bindings[9];
    this.cbMemoNotiOff = (CheckBox) bindings[10];
    // btnJoin (slot 11) is held only in this array and has no field of its own. The three
    // checkboxes are both fields and click targets, so the listener receives their clicks.
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[2], (View) bindings[6], (View) bindings[7],
        (View) bindings[8], (View) bindings[9], (View) bindings[10], (View) bindings[11]
    };
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // The OR keeps any bit already pending. Every nonzero value leads to the same rebind work.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites a pending 0x1. Because executeBindings only asks whether the flags are nonzero,
      // the new listener is still applied.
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
      // Taking and clearing in one locked step means a setActivity after this point raises a fresh
      // bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // A null listener removes the click listener from all eight views. A non-null one is
      // captured here, so replacing it later needs another rebind.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
