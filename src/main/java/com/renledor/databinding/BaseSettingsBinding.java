/*
 * Holds the views of a settings screen and sends clicks on two of them to one ViewClickListener.
 * The constructor fills array slots from sViewsWithIds, keeps six typed views plus a click-target
 * array, and marks the binding dirty. setViewModel stores the listener, sets a dirty bit and calls
 * requestRebind. That leads to executeBindings, which clears the bits under the lock and, if any
 * were set, installs the listener (or null) on both click targets. The labels and toggle get no
 * bound values here, so callers set them directly.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_avoid_contact.xml (VipAvoidContactActivity).
 * setViewModel() sets the listener on btnBack, sw_avoid_contact.
 */
public class BaseSettingsBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the array that mapBindings returns. Slot numbers must stay
    // below the count of 8 passed in the constructor, and slot 0 is not read here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.sw_avoid_contact, 2);
    sViewsWithIds.put(R.id.firstLabel, 3);
    sViewsWithIds.put(R.id.secondLabel, 4);
    sViewsWithIds.put(R.id.thirdLabel, 5);
    sViewsWithIds.put(R.id.fourthLabel, 6);
    sViewsWithIds.put(R.id.fifthLabel, 7);
  }
  @NonNull
  public final Switch toggle;
  @NonNull
  public final TextView firstLabel;
  @NonNull
  public final TextView secondLabel;
  @NonNull
  public final TextView thirdLabel;
  @NonNull
  public final TextView fourthLabel;
  @NonNull
  public final TextView fifthLabel;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mViewModel;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public BaseSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private BaseSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toggle = (Switch) bindings[2];
    this.firstLabel = (TextView) bindings[3];
    this.secondLabel = (TextView) bindings[4];
    this.thirdLabel = (TextView) bindings[5];
    this.fourthLabel = (TextView) bindings[6];
    this.fifthLabel = (TextView) bindings[7];
    // Slot 2 is the switch, so toggle is both a public field and a click target, and it gets the
    // same listener as btnBack.
    this.clickViews = new View[] {(View) bindings[1], (View) bindings[2]};
    root.setTag(null);
    setRootTag(root);
    // Replaces the field's initial -1 with 0x2, so the first pass installs whatever listener is
    // set by then, or null.
    invalidateAll();
  }

  public void setViewModel(@Nullable ViewClickListener viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // ORs in the bit instead of assigning, so a pending 0x2 survives: 0x2 becomes 0x3, and the
      // next pass still runs once.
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
    // No variable can be set by id, so setViewModel is the only way to supply the listener.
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
    if (dirtyFlags != 0) {
      ViewClickListener listener = mViewModel;
      // Reads the field once, so both views get the same wrapper. A null listener passes null,
      // which removes any earlier click listener from the views.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
