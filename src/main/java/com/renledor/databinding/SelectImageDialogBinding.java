/*
 * Connects the camera and gallery choices of an image-source dialog to one ViewClickListener,
 * using two LinearLayouts as the click targets. The constructor looks both layouts up by id and
 * marks the binding dirty. setClickListener stores a listener and marks it dirty again.
 * executeBindings, scheduled through requestRebind, then installs the listener on both layouts.
 * One boolean, guarded by the binding's lock, records whether that step is pending.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for dialog_select_image. The listener given to setClickListener receives the clicks on
 * llCamera, llGallery.
 */
public class SelectImageDialogBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llCamera, 1);
    sViewsWithIds.put(R.id.llGallery, 2);
  }
  @NonNull
  public final LinearLayout llCamera;
  @NonNull
  public final LinearLayout llGallery;
  @Nullable
  protected ViewClickListener mClickListener;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public SelectImageDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Fills an array of length 3 with the two layouts at slots 1 and 2. A missing id leaves its
    // slot null.
    Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    llCamera = (LinearLayout) bindings[1];
    llGallery = (LinearLayout) bindings[2];
    root.setTag(null);
    // Records this binding on the root view so it can be fetched from that view.
    setRootTag(root);
    // Makes the first rebind run executeBindings, which installs null while no listener is set.
    invalidateAll();
  }

  public void setClickListener(@Nullable ViewClickListener clickListener) {
    mClickListener = clickListener;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirty;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for every id, so the listener arrives only through setClickListener.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Checking and clearing under the lock lets an idle pass return early. An invalidateAll after
    // the clear sets the flag again.
    synchronized (this) {
      if (!mDirty) {
        return;
      }
      mDirty = false;
    }
    ViewClickListener listener = mClickListener;
    // A null listener removes the click listeners from both layouts. A non-null one is bound here,
    // so a replacement takes effect only after another rebind.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    llCamera.setOnClickListener(onClick);
    llGallery.setOnClickListener(onClick);
  }
}
