/*
 * Holds the nine views of a chat list row for callers to use directly. Nothing is bound by
 * expression: executeBindings only clears the dirty flags. So invalidateAll and requestRebind lead
 * to a pass that changes no view. The flags exist only so that hasPendingBindings reports true
 * until that pass has run, and false afterwards.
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
 * Binding for item_chat_list, used by ChatRoomAdapter. messageText sits in a RelativeLayout because
 * the adapter changes its RelativeLayout.LayoutParams margin.
 */
public class ChatRoomItemBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    // Each id's slot must stay below the count of 10 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profileImage, 1);
    sViewsWithIds.put(R.id.nickText, 2);
    sViewsWithIds.put(R.id.photoIcon, 3);
    sViewsWithIds.put(R.id.messageText, 4);
    sViewsWithIds.put(R.id.distanceText, 5);
    sViewsWithIds.put(R.id.timeText, 6);
    sViewsWithIds.put(R.id.unreadText, 7);
    sViewsWithIds.put(R.id.statusText, 8);
    sViewsWithIds.put(R.id.vipIcon, 9);
  }
  @NonNull public final ImageView profileImage;
  @NonNull public final TextView nickText;
  @NonNull public final ImageView photoIcon;
  @NonNull public final TextView messageText;
  @NonNull public final TextView distanceText;
  @NonNull public final TextView timeText;
  @NonNull public final TextView unreadText;
  @NonNull public final TextView statusText;
  @NonNull public final ImageView vipIcon;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ChatRoomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Ten slots, filled at indices 1 to 9 from sViewsWithIds; slot 0 is not read.
    Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.profileImage = (ImageView) bindings[1];
    this.nickText = (TextView) bindings[2];
    this.photoIcon = (ImageView) bindings[3];
    this.messageText = (TextView) bindings[4];
    this.distanceText = (TextView) bindings[5];
    this.timeText = (TextView) bindings[6];
    this.unreadText = (TextView) bindings[7];
    this.statusText = (TextView) bindings[8];
    this.vipIcon = (ImageView) bindings[9];
    // Unlike the dialog bindings, this leaves the root's plain tag as it is; setRootTag only
    // stores this binding on the root.
    setRootTag(root);
    // Sets the flags to 0x2, so hasPendingBindings is true until the first pass runs.
    invalidateAll();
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
    // The row has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched here, so a field change never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the clear is needed, because there are no listeners or values to apply. Afterwards the
    // flags read 0 and hasPendingBindings returns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
