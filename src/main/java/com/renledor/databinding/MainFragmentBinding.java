/*
 * Ties a thirty-slot bindings array to the fields of its superclass and sends clicks on sixteen
 * views to a single ViewClickListener. These are firstImage to fifthImage, the img and ll pairs
 * for Around, Chat, More, Talk and VIP, and headerText. The public constructor gathers the views
 * with mapBindings, and the private one casts them, clears their tags and calls invalidateAll.
 * setData stores the listener in mData and flags bit 0x1. executeBindings snapshots and clears
 * mDirtyFlags under the lock, and if bit 0x1 or 0x2 was set it installs the same listener object,
 * or null, on all sixteen views.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

public class MainFragmentBinding extends AbstractMainFragmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Thirteen ids are placed in slots 17 to 29. Slot 0 is the root, and slots 1 to 16 are exactly
    // the sixteen views that receive the click listener.
    sViewsWithIds.put(R.id.titleLayout, 17);
    sViewsWithIds.put(R.id.imgLogo, 18);
    sViewsWithIds.put(R.id.txtTitle, 19);
    sViewsWithIds.put(R.id.megaphoneLayout, 20);
    sViewsWithIds.put(R.id.megaphoneSwitcher, 21);
    sViewsWithIds.put(R.id.flFrag, 22);
    sViewsWithIds.put(R.id.tabBar, 23);
    sViewsWithIds.put(R.id.tv_talk, 24);
    sViewsWithIds.put(R.id.tv_around, 25);
    sViewsWithIds.put(R.id.tv_vip, 26);
    sViewsWithIds.put(R.id.txtMsgCount, 27);
    sViewsWithIds.put(R.id.tv_chat, 28);
    sViewsWithIds.put(R.id.tv_more, 29);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @Nullable
  private ClickListener clickListener;
  /**
   * Starts with every bit set until invalidateAll in the constructor sets it to 0x2; bit 0x1 marks
   * a new mData.
   */
  private long mDirtyFlags = -1L;

  public MainFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 30 is the array length: slot 0 for the root plus slots 1 to 29, the highest index used
    // below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private MainFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order in this list follows the superclass constructor's parameters, not the array
    // indices, so each cast must stay in the position of its matching parameter.
    super(bindingComponent, root, 0
        , (ImageView) bindings[4]
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[22]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (ImageView) bindings[18]
        , (ImageView) bindings[10]
        , (RelativeLayout) bindings[9]
        , (ImageView) bindings[14]
        , (RelativeLayout) bindings[13]
        , (ImageView) bindings[16]
        , (RelativeLayout) bindings[15]
        , (ImageView) bindings[8]
        , (RelativeLayout) bindings[7]
        , (ImageView) bindings[12]
        , (RelativeLayout) bindings[11]
        , (FrameLayout) bindings[20]
        , (TextSwitcher) bindings[21]
        , (LinearLayout) bindings[23]
        , (RelativeLayout) bindings[17]
        , (TextView) bindings[25]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[24]
        , (TextView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[1]
        , (TextView) bindings[19]
        );
    // The views have already been collected by mapBindings, so each one's tag is cleared.
    this.firstImage.setTag(null);
    this.secondImage.setTag(null);
    this.thirdImage.setTag(null);
    this.fourthImage.setTag(null);
    this.fifthImage.setTag(null);
    this.imgAround.setTag(null);
    this.llAround.setTag(null);
    this.imgChat.setTag(null);
    this.llChat.setTag(null);
    this.imgMore.setTag(null);
    this.llMore.setTag(null);
    this.imgTalk.setTag(null);
    this.llTalk.setTag(null);
    this.imgVIP.setTag(null);
    this.llVIP.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerText.setTag(null);
    // Stores this binding on the root so it can be retrieved from the view.
    setRootTag(root);
    // Sets the full-rebind bit so the listeners are installed on the first pass, even with no
    // setData call.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops a pending 0x1; that is harmless because either bit triggers the
        // same rebinding.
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
      // Only variable id 2 is handled. The cast throws for a non-null value of another type, and
      // other ids return false.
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
      // The OR keeps any pending 0x2, and the lock stops a running executeBindings from losing
      // this bit.
      mDirtyFlags |= 0x1L;
    }
    // Observers of property 2, the id used in setVariable, are told the listener changed.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (local field count 0), so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under one lock means a setData racing with this pass leaves its bit
      // set for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ClickListener dataClickListener = null;
    ViewClickListener data = this.mData;
    // Example: setData(listener) gives 0x1, and 0x1 & 0x3 = 1, so the shared ClickListener is
    // bound to the listener and set on all sixteen views. setData(null) takes the same path but
    // leaves null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (data != null) {
          // One ClickListener per binding is made lazily and reused; later rebinds just point it
          // at the new delegate.
          if (clickListener == null) {
              clickListener = new ClickListener();
          }
          dataClickListener = clickListener.withData(data);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.firstImage.setOnClickListener(dataClickListener);
      this.secondImage.setOnClickListener(dataClickListener);
      this.thirdImage.setOnClickListener(dataClickListener);
      this.fourthImage.setOnClickListener(dataClickListener);
      this.fifthImage.setOnClickListener(dataClickListener);
      this.imgAround.setOnClickListener(dataClickListener);
      this.llAround.setOnClickListener(dataClickListener);
      this.imgChat.setOnClickListener(dataClickListener);
      this.llChat.setOnClickListener(dataClickListener);
      this.imgMore.setOnClickListener(dataClickListener);
      this.llMore.setOnClickListener(dataClickListener);
      this.imgTalk.setOnClickListener(dataClickListener);
      this.llTalk.setOnClickListener(dataClickListener);
      this.imgVIP.setOnClickListener(dataClickListener);
      this.llVIP.setOnClickListener(dataClickListener);
      this.headerText.setOnClickListener(dataClickListener);
    }
  }

  /**
   * Forwards each View click, with the clicked view, to the ViewClickListener it currently holds.
   */
  public static class ClickListener implements android.view.View.OnClickListener {
        private ViewClickListener data;
        public ClickListener withData(ViewClickListener data) {
            this.data = data;
        // Returning null when the delegate is null lets executeBindings clear the views'
        // listeners.
        return this.data == null ? null : this;
    }
        @Override
        public void onClick(android.view.View view) {
        data.onClick(view);
        }
    }
}
