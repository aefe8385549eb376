/*
 * Attaches an optional click listener to the back button of an agreement screen and exposes the
 * title text and web view for the caller to fill. The public constructor computes the mapBindings
 * array and passes it to the private constructor, which sets the final fields after super.
 * setClickListener ORs bit 0x1 and invalidateAll overwrites the flags with 0x2. executeBindings
 * takes and clears both bits under the lock and, if either was set, reapplies the listener to the
 * back button.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_agreement.xml (VipAgreementActivity).
 * setClickListener() sets the listener on btnBack.
 */
public class VipAgreementBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 is the back button, 2 the title and 3 the web view. Only slot 1 is put into
    // clickViews.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.titleText, 2);
    sViewsWithIds.put(R.id.webView, 3);
  }
  @NonNull
  public final TextView titleText;
  @NonNull
  public final WebView webView;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mClickListener;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public VipAgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 4 is the root plus three registered views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private VipAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[2];
    this.webView = (WebView) bindings[3];
    // The back button is kept only inside this array, not as a public field, so its clicks can be
    // changed only through setClickListener.
    this.clickViews = new View[] {(View) bindings[1]};
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setClickListener(@Nullable ViewClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      // ORed so a pending 0x2 is kept. A set right after construction leaves 0x3, which one pass
      // handles.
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
      // The flags are read and cleared as one locked step, so a set that arrives later is not
      // lost; it schedules a new pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mClickListener;
      // The method reference cannot be built on a null receiver without throwing, so a null
      // listener maps to a null callback, which clears the back button's handler.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
