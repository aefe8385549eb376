/*
 * Binds the review screen for two fragments that know the same views by different names. Each view
 * is found once and stored under both names, so either set of names reaches the same object.
 * setFragment and setListener both store the one listener, set bit 0x1 and request a rebind.
 * executeBindings then attaches the listener only to the write-review button; the texts and the
 * list are left to the fragment.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_vip_my_profile_review, used by VipMyProfileReviewFragment (setFragment)
 * and VipProfileReviewFragment (setListener), which name the same views differently; both names
 * point to one view. The write-review button passes its clicks to the listener.
 */
public class FragmentReviewBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_nickname, 1);
    sViewsWithIds.put(R.id.tv_total_count, 2);
    sViewsWithIds.put(R.id.tv_reply_count, 3);
    sViewsWithIds.put(R.id.btn_write_review, 4);
    // Five ids fill slots 1 to 5; the constructor asks for 6 slots to include slot 0.
    sViewsWithIds.put(R.id.recycler_view, 5);
  }
  @NonNull public final TextView tvNickname;
  @NonNull public final TextView nicknameText;
  @NonNull public final TextView tvTotalCount;
  @NonNull public final TextView totalCountText;
  @NonNull public final TextView tvReplyCount;
  @NonNull public final TextView totalReplyCountText;
  @NonNull public final Button btnWriteReview;
  @NonNull public final Button writeButton;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final RecyclerView reviewList;
  @Nullable protected ViewClickListener mFragment;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public FragmentReviewBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
    this.tvNickname = (TextView) bindings[1];
    // The second name is the same view object, so text set through nicknameText shows in
    // tvNickname, and the same holds for each pair below.
    this.nicknameText = this.tvNickname;
    this.tvTotalCount = (TextView) bindings[2];
    this.totalCountText = this.tvTotalCount;
    this.tvReplyCount = (TextView) bindings[3];
    this.totalReplyCountText = this.tvReplyCount;
    this.btnWriteReview = (Button) bindings[4];
    // writeButton is the view that receives the listener in executeBindings, under its other name
    // btnWriteReview.
    this.writeButton = this.btnWriteReview;
    this.recyclerView = (RecyclerView) bindings[5];
    this.reviewList = this.recyclerView;
    setRootTag(root);
    invalidateAll();
  }

  public void setFragment(@Nullable ViewClickListener listener) {
    this.mFragment = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  public void setListener(@Nullable ViewClickListener listener) {
    // Both setters share one field and one dirty bit, so whichever is called last decides the
    // listener.
    setFragment(listener);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending 0x1 with 0x2, which still passes the 0x3 mask, so a listener set just
      // before is applied all the same.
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
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mFragment;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      // Only the write button is wired. The three count and name texts and the list get no
      // listener from this binding, under either name.
      this.btnWriteReview.setOnClickListener(onClick);
    }
  }
}
