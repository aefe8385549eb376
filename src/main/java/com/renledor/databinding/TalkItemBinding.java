/*
 * Exposes seven views of a grid item through mapBindings and binds no data or listeners of its
 * own. The caller fills the images and texts and attaches any clicks directly. The dirty flags
 * exist only so the ViewDataBinding rebind cycle works: invalidateAll marks the binding pending,
 * and executeBindings just clears the flags.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;

/**
 * Binding for item_talk_grid, used by TalkGridAdapter, which sets its own click listeners.
 */
public class TalkItemBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 7 follow the order of this registration, and the constructor's casts use the same
    // numbers. Renumbering one side without the other casts the wrong view.
    sViewsWithIds.put(R.id.talkImage, 1);
    sViewsWithIds.put(R.id.profileImage, 2);
    sViewsWithIds.put(R.id.vipBadge, 3);
    sViewsWithIds.put(R.id.nicknameText, 4);
    sViewsWithIds.put(R.id.ageText, 5);
    sViewsWithIds.put(R.id.timeText, 6);
    sViewsWithIds.put(R.id.distanceText, 7);
  }
  @NonNull public final ImageView talkImage;
  @NonNull public final ImageView profileImage;
  @NonNull public final ImageView vipBadge;
  @NonNull public final TextView nicknameText;
  @NonNull public final TextView ageText;
  @NonNull public final TextView timeText;
  @NonNull public final TextView distanceText;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public TalkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 8 is one root slot plus seven registered views.
    Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.talkImage = (ImageView) bindings[1];
    this.profileImage = (ImageView) bindings[2];
    this.vipBadge = (ImageView) bindings[3];
    this.nicknameText = (TextView) bindings[4];
    this.ageText = (TextView) bindings[5];
    this.timeText = (TextView) bindings[6];
    this.distanceText = (TextView) bindings[7];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value is assigned rather than ORed. Any nonzero value counts as pending, so
      // hasPendingBindings stays true until executeBindings has run.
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
    synchronized (this) {
      // There is nothing to push to the views; clearing the flags is what ends the pending state.
      mDirtyFlags = 0;
    }
  }
}
