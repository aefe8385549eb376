/*
 * Fills a four-slot bindings array, the root plus three LinearLayouts, and sends clicks on all
 * three layouts to the ViewClickListener kept in mData. The constructor collects the views with
 * mapBindings, hands them to AbstractThreeLayoutBinding, clears their tags and calls
 * invalidateAll. setData stores the listener, ORs bit 0x1 into mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the flags under the lock, then puts the shared
 * ClickListener, or null, on each layout.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renledor.listener.ViewClickListener;

public class ThreeLayoutBinding extends AbstractThreeLayoutBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds
;
  static {
    // With no id table, mapBindings fills all four slots without looking views up by resource id.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private ClickListener clickListener;
  /**
   * All bits are set at first; invalidateAll narrows this to 0x2, and setData adds 0x1.
   */
  private long mDirtyFlags = -1L;

  public ThreeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root at 0 and one for each layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ThreeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Follows AbstractThreeLayoutBinding's parameter order, so firstLayout is slot 3, secondLayout
    // slot 1 and thirdLayout slot 2.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        );
    // The layouts are already mapped, so their tags are cleared.
    this.firstLayout.setTag(null);
    this.secondLayout.setTag(null);
    this.thirdLayout.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root for lookup from the view.
    setRootTag(root);
    // Forces a first binding pass so the layouts' listeners are set even before setData.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs; a pending 0x1 is absorbed because both bits cause the same
        // rebinding.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only id 2 is accepted; another id returns false, and a value of the wrong type fails the
      // cast.
      if (2 == variableId) {
        setData((ViewClickListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setData(@Nullable ViewClickListener data) {
    this.mData = data;
    synchronized(this) {
      // The lock keeps this OR consistent with the snapshot in executeBindings, and the OR keeps a
      // pending 0x2.
      mDirtyFlags |= 0x1L;
    }
    // Uses property id 2, matching setVariable.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, as the local field count is 0, so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags together means an update during this pass is seen by the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickListener dataClickListener = null;
    ViewClickListener data = this.mData;
    // Example: setData(listener) gives 0x1, and 0x1 & 0x3 = 1, so this runs and all three layouts
    // get the same ClickListener. setData(null) runs it too but leaves null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
          // Created on first need and reused afterwards; only its delegate changes.
          if (clickListener == null) {
              clickListener = new ClickListener();
          }
          dataClickListener = clickListener.withData(data);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.firstLayout.setOnClickListener(dataClickListener);
      this.secondLayout.setOnClickListener(dataClickListener);
      this.thirdLayout.setOnClickListener(dataClickListener);
    }
  }

  /**
   * Bridges View clicks to the ViewClickListener it currently holds, passing the clicked view
   * along.
   */
  public static class ClickListener implements android.view.View.OnClickListener {
        private ViewClickListener data;
        public ClickListener withData(ViewClickListener data) {
            this.data = data;
        // Gives null for a null delegate so the layouts receive no listener.
        return this.data == null ? null : this;
    }
        @Override
        public void onClick(android.view.View view) {
        data.onClick(view);
        }
    }
}
