/*
 * Exposes the views of a received-like card as final fields: the outer layout, the back frame with
 * its photo, nickname, age, location and d-day texts, and the message frame with its title and
 * text. The constructor pulls each view from the id map, links the root to this binding and calls
 * invalidateAll, which sets bit 0x2 and asks for a pass. The pass only resets the flag word, so
 * all content comes from the adapter writing to these fields directly.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;

/**
 * Binding for item_vip_card_likes_received, used by VipLikesReceivedAdapter, which sets its own
 * click listener. firstFrame is the card back with iv_badge1 to iv_badge4; secondFrame shows the
 * message.
 */
public class ItemVipCardLikesReceivedBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    // The ten ids take slots 1 to 10, so the array from mapBindings has 11 entries. A slot number
    // here and the index read in the constructor must stay equal, or a field gets the wrong view
    // or a failing cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardLayout, 1);
    sViewsWithIds.put(R.id.firstFrame, 2);
    sViewsWithIds.put(R.id.iv_vip_back, 3);
    sViewsWithIds.put(R.id.tv_nickname, 4);
    sViewsWithIds.put(R.id.tv_age, 5);
    sViewsWithIds.put(R.id.tv_location, 6);
    sViewsWithIds.put(R.id.tv_vip_dday, 7);
    sViewsWithIds.put(R.id.secondFrame, 8);
    sViewsWithIds.put(R.id.tv_message_title, 9);
    sViewsWithIds.put(R.id.tv_like_message, 10);
  }
  @NonNull public final LinearLayout cardLayout;
  @NonNull public final FrameLayout firstFrame;
  @NonNull public final ImageView ivVipBack;
  @NonNull public final TextView tvNickname;
  @NonNull public final TextView tvAge;
  @NonNull public final TextView tvLocation;
  @NonNull public final TextView tvVipDday;
  @NonNull public final FrameLayout secondFrame;
  @NonNull public final TextView tvMessageTitle;
  @NonNull public final TextView tvLikeMessage;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ItemVipCardLikesReceivedBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast below throws ClassCastException if the view under that id is not of the declared
    // type, so the layout and these field types must change together.
    Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.cardLayout = (LinearLayout) bindings[1];
    this.firstFrame = (FrameLayout) bindings[2];
    this.ivVipBack = (ImageView) bindings[3];
    this.tvNickname = (TextView) bindings[4];
    this.tvAge = (TextView) bindings[5];
    this.tvLocation = (TextView) bindings[6];
    this.tvVipDday = (TextView) bindings[7];
    this.secondFrame = (FrameLayout) bindings[8];
    this.tvMessageTitle = (TextView) bindings[9];
    this.tvLikeMessage = (TextView) bindings[10];
    setRootTag(root);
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
      // The word starts at -1 and is set to 0x2 by the constructor's invalidateAll, so this is
      // true until the first pass runs.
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
    // Zeroing under the same lock that invalidateAll uses keeps a concurrent invalidation from
    // being half-seen.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
