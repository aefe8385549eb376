/*
 * Exposes the profile image, nickname field, male radio button and age and subject texts of a
 * sign-up form, and routes clicks from four views to one listener. setActivity stores the
 * listener, sets bit 0x1 and requests a pass. In that pass, executeBindings takes a snapshot of
 * the flags and, if any bit is set, installs the current listener on each view in clickViews. The
 * constructor's invalidateAll also forces a first pass, so the views get their click listener
 * state even before setActivity is called.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
 * Binding for layout/activity_join.xml (JoinActivity).
 * setActivity() sets the listener on imgProfile, txtAge, txtSubject, btnJoin.
 */
public class JoinBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 to 6 are filled from this map, hence the 7-slot request. Slot 6, btnJoin, has no
    // field of its own and is reached only through clickViews.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgProfile, 1);
    sViewsWithIds.put(R.id.editNickname, 2);
    sViewsWithIds.put(R.id.radioMale, 3);
    sViewsWithIds.put(R.id.txtAge, 4);
    sViewsWithIds.put(R.id.txtSubject, 5);
    sViewsWithIds.put(R.id.btnJoin, 6);
  }
  @NonNull
  public final ImageView imgProfile;
  @NonNull
  public final EditText editNickname;
  @NonNull
  public final RadioButton radioMale;
  @NonNull
  public final TextView txtAge;
  @NonNull
  public final TextView txtSubject;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public JoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private JoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.imgProfile = (ImageView) bindings[1];
    this.editNickname = (EditText) bindings[2];
    this.radioMale = (RadioButton) bindings[3];
    this.txtAge = (TextView) bindings[4];
    this.txtSubject = (TextView) bindings[5];
    // Holds slots 1, 4, 5 and 6: imgProfile, txtAge, txtSubject and the join button.
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[4], (View) bindings[5], (View) bindings[6]
    };
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    this.mActivity = activity;
    synchronized (this) {
      // Calling setActivity after invalidateAll gives 0x2 | 0x1 = 0x3. Calling it before gives
      // 0x1, which invalidateAll then overwrites with 0x2. Both are nonzero, so either order leads
      // to a full pass.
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
    // The flags are copied and cleared under the lock, and the views are updated outside it. A
    // setActivity that arrives during the loop sets a fresh bit and requests another pass instead
    // of being lost.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // The method reference captures the listener read on the previous line, so a later
      // setActivity takes effect only after its own pass. A null listener sets null on every view,
      // which removes earlier click handlers.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
