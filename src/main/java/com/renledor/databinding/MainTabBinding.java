/*
 * Maps a twenty-two-slot bindings array onto its superclass's fields and one private
 * RelativeLayout, rootTab, and routes clicks on eighteen views to one ViewClickListener. These are
 * backBg to backBg5, the btnFilter views, rootTab, titleLayout and titleTab to titleTab4.
 * Construction runs mapBindings, casts the slots, clears tags and calls invalidateAll. setData
 * records the listener and flags bit 0x1. executeBindings takes and clears the flags under the
 * lock and, if bit 0x1 or 0x2 was set, gives every one of the eighteen views the same
 * ClickListener, or null when mData is null.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class MainTabBinding extends ActivityProfilePhotoBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 19 to 21 are found by resource id. Slot 0 is the root, slot 2 is rootTab, and the
    // other slots are found by mapBindings without this table.
    sViewsWithIds.put(R.id.txtTitle, 19);
    sViewsWithIds.put(R.id.tabBar, 20);
    sViewsWithIds.put(R.id.tv_main, 21);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final RelativeLayout rootTab;
  @Nullable
  private ClickListener clickListener;
  /**
   * All bits are set until the constructor's invalidateAll leaves only 0x2; 0x1 is set by setData.
   */
  private long mDirtyFlags = -1L;

  public MainTabBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 22 slots cover indices 0 to 21, the highest being the tv_main slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private MainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast sits in the position of the matching superclass constructor parameter, which is
    // why the indices are out of order. Slot 2 is not passed up because this class keeps it as
    // rootTab.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (ImageView) bindings[8]
        , (ImageView) bindings[10]
        , (ImageView) bindings[12]
        , (ImageView) bindings[14]
        , (Button) bindings[18]
        , (ImageView) bindings[1]
        , (Button) bindings[17]
        , (Button) bindings[16]
        , (ImageView) bindings[15]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[7]
        , (RelativeLayout) bindings[9]
        , (RelativeLayout) bindings[11]
        , (RelativeLayout) bindings[13]
        , (LinearLayout) bindings[20]
        , (TextView) bindings[21]
        , (TextView) bindings[19]
        );
    // mapBindings has already placed these views, so their tags are cleared.
    this.backBg.setTag(null);
    this.backBg1.setTag(null);
    this.backBg2.setTag(null);
    this.backBg3.setTag(null);
    this.backBg4.setTag(null);
    this.backBg5.setTag(null);
    this.btnFilter.setTag(null);
    this.btnFilter1.setTag(null);
    this.btnFilter10.setTag(null);
    this.btnFilter2.setTag(null);
    this.btnFilterIcon.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // rootTab lives only in this class, yet it receives the click listener like the superclass
    // views.
    this.rootTab = (RelativeLayout) bindings[2];
    this.rootTab.setTag(null);
    this.titleLayout.setTag(null);
    this.titleTab.setTag(null);
    this.titleTab1.setTag(null);
    this.titleTab2.setTag(null);
    this.titleTab3.setTag(null);
    this.titleTab4.setTag(null);
    // Stores this binding on the root view so it can be retrieved from there.
    setRootTag(root);
    // Sets the full-rebind bit so the eighteen listeners are set on the first pass even with no
    // setData.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces any pending 0x1, which is fine since either bit leads to the same
        // work.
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
      // Variable id 2 is the only one accepted; a wrong type fails the cast, and any other id
      // returns false.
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
      // ORing under the lock keeps a pending full rebind and stays consistent with
      // executeBindings.
      mDirtyFlags |= 0x1L;
    }
    // Announces property 2, the same id accepted by setVariable.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed (count 0 passed to the superclass), so this always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset are one locked step, so a change arriving mid-pass sets a bit for a
      // later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickListener dataClickListener = null;
    ViewClickListener data = this.mData;
    // Example: the first pass sees 0x2, and 0x2 & 0x3 = 2, so this block runs. With mData null,
    // dataClickListener stays null and all eighteen views get no listener until setData supplies
    // one.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
          // The ClickListener is created at most once per binding and reused; withData swaps its
          // delegate on each pass.
          if (clickListener == null) {
              clickListener = new ClickListener();
          }
          dataClickListener = clickListener.withData(data);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.backBg.setOnClickListener(dataClickListener);
      this.backBg1.setOnClickListener(dataClickListener);
      this.backBg2.setOnClickListener(dataClickListener);
      this.backBg3.setOnClickListener(dataClickListener);
      this.backBg4.setOnClickListener(dataClickListener);
      this.backBg5.setOnClickListener(dataClickListener);
      this.btnFilter.setOnClickListener(dataClickListener);
      this.btnFilter1.setOnClickListener(dataClickListener);
      this.btnFilter10.setOnClickListener(dataClickListener);
      this.btnFilter2.setOnClickListener(dataClickListener);
      this.btnFilterIcon.setOnClickListener(dataClickListener);
      this.rootTab.setOnClickListener(dataClickListener);
      this.titleLayout.setOnClickListener(dataClickListener);
      this.titleTab.setOnClickListener(dataClickListener);
      this.titleTab1.setOnClickListener(dataClickListener);
      this.titleTab2.setOnClickListener(dataClickListener);
      this.titleTab3.setOnClickListener(dataClickListener);
      this.titleTab4.setOnClickListener(dataClickListener);
    }
  }

  /**
   * Passes each click and its view to the ViewClickListener it holds.
   */
  public static class ClickListener implements android.view.View.OnClickListener {
        private ViewClickListener data;
        public ClickListener withData(ViewClickListener data) {
            this.data = data;
        // A null delegate yields null, so executeBindings installs no listener.
        return this.data == null ? null : this;
    }
        @Override
        public void onClick(android.view.View view) {
        data.onClick(view);
        }
    }
}
