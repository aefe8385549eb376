/*
 * Exposes eight views of a list item, including a message button, and binds none of them. The
 * caller sets texts, images and click listeners directly on the public fields. The constructor
 * gathers the views with mapBindings and requests a rebind. invalidateAll and executeBindings only
 * set and clear the pending state that ViewDataBinding reports through hasPendingBindings.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;

/**
 * Binding for item_talk_list, used by TalkListAdapter, which sets its own click listeners.
 */
public class TalkItemBinding2 extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each view's resource id is mapped to a fixed slot from 1 to 8. The constructor reads the
    // same slots, so, for example, slot 8 must stay the Button for the cast to messageButton to
    // succeed.
    sViewsWithIds.put(R.id.profileImage, 1);
    sViewsWithIds.put(R.id.vipIcon, 2);
    sViewsWithIds.put(R.id.nickText, 3);
    sViewsWithIds.put(R.id.titleText, 4);
    sViewsWithIds.put(R.id.talkImage, 5);
    sViewsWithIds.put(R.id.timeText, 6);
    sViewsWithIds.put(R.id.distanceText, 7);
    sViewsWithIds.put(R.id.messageButton, 8);
  }
  @NonNull public final ImageView profileImage;
  @NonNull public final ImageView vipIcon;
  @NonNull public final TextView nickText;
  @NonNull public final TextView titleText;
  @NonNull public final ImageView talkImage;
  @NonNull public final TextView timeText;
  @NonNull public final TextView distanceText;
  @NonNull public final Button messageButton;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public TalkItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 9 is the root in slot 0 plus the eight registered views.
    Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.profileImage = (ImageView) bindings[1];
    this.vipIcon = (ImageView) bindings[2];
    this.nickText = (TextView) bindings[3];
    this.titleText = (TextView) bindings[4];
    this.talkImage = (ImageView) bindings[5];
    this.timeText = (TextView) bindings[6];
    this.distanceText = (TextView) bindings[7];
    this.messageButton = (Button) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The value is overwritten, not ORed, because this class tracks no per-variable bits; any
      // nonzero value means pending.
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
      // No views are bound here, so the pass only resets the flags, and hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }
}
