/*
 * Binds the profile screen used by two activities. It exposes the title, photo, contact row,
 * action tabs with their underline views and the bottom layout, and sends clicks from five views
 * to one ViewClickListener. setViewModel stores the listener and sets dirty bit 0x1, and
 * setActivity is only another name for it. The constructor and invalidateAll reset the bits to
 * 0x2. On each pass executeBindings clears the bits under the lock and, if any were set, gives the
 * current listener, or null, to every view in clickViews.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
 * Binding for layout/activity_vip_my_profile.xml (VipMyProfileActivity, VipProfileActivity).
 * setViewModel() and setActivity() set the listener on btnBack, btn_menu, iv_photo1, tv_profile,
 * tv_review.
 * ivProfile (VipMyProfileActivity) and ivPhoto1 (VipProfileActivity) are the same view.
 */
public class VipProfileBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twelve ids take slots 1 to 12, so mapBindings is asked for 13 entries. btnBack and btn_menu
    // have no public field and are reached only through clickViews.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.btn_menu, 3);
    sViewsWithIds.put(R.id.iv_photo1, 4);
    sViewsWithIds.put(R.id.llContact, 5);
    sViewsWithIds.put(R.id.tvContact, 6);
    sViewsWithIds.put(R.id.layoutActions, 7);
    sViewsWithIds.put(R.id.tv_profile, 8);
    sViewsWithIds.put(R.id.lineProfile, 9);
    sViewsWithIds.put(R.id.tv_review, 10);
    sViewsWithIds.put(R.id.lineReview, 11);
    sViewsWithIds.put(R.id.layoutBottom, 12);
  }
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final ImageView ivProfile;
  @NonNull
  public final ImageView ivPhoto1;
  @NonNull
  public final LinearLayout llContact;
  @NonNull
  public final TextView tvContact;
  @NonNull
  public final LinearLayout layoutActions;
  @NonNull
  public final TextView tvProfile;
  @NonNull
  public final View lineProfile;
  @NonNull
  public final TextView tvReview;
  @NonNull
  public final View lineReview;
  @NonNull
  public final LinearLayout layoutBottom;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mViewModel;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public VipProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private VipProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvTitle = (TextView) bindings[2];
    // ivProfile and ivPhoto1 both read slot 4, so they are the same ImageView object, and a change
    // made through either name is seen through the other.
    this.ivProfile = (ImageView) bindings[4];
    this.ivPhoto1 = (ImageView) bindings[4];
    this.llContact = (LinearLayout) bindings[5];
    this.tvContact = (TextView) bindings[6];
    this.layoutActions = (LinearLayout) bindings[7];
    this.tvProfile = (TextView) bindings[8];
    this.lineProfile = (View) bindings[9];
    this.tvReview = (TextView) bindings[10];
    this.lineReview = (View) bindings[11];
    this.layoutBottom = (LinearLayout) bindings[12];
    // Slots 1, 3, 4, 8 and 10 are btnBack, btn_menu, the photo, tv_profile and tv_review. Because
    // the photo is in this list, it forwards clicks just as the buttons do.
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[3], (View) bindings[4], (View) bindings[8],
        (View) bindings[10]
    };
    root.setTag(null);
    setRootTag(root);
    // Leaves the bits at 0x2, so the first pass sets the listeners even before a listener is
    // given.
    invalidateAll();
  }

  /**
   * Sets bit 0x1 with OR so that a pending 0x2 is kept; after construction the flags become 0x3.
   */
  public void setViewModel(@Nullable ViewClickListener viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  /**
   * Both names write the same field and bit, so whichever of the two is called last wins.
   */
  public void setActivity(@Nullable ViewClickListener activity) {
    setViewModel(activity);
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
    // No variable ids are accepted; callers must use setViewModel or setActivity.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the flags in one locked step means a setter that runs during the pass
    // marks the binding dirty again, and the change is applied on the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mViewModel;
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
