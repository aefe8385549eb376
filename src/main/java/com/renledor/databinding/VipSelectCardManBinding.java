/*
 * Binds the card-selection screen in its second variant. It has ten label and select-button pairs,
 * a free-card text and a request-card button, and clicks from thirteen of these views go to one
 * ViewClickListener. The constructor resolves each view from its id-to-slot table, builds the
 * click list and marks the binding dirty. setActivity stores the listener and sets bit 0x1. When
 * the framework runs executeBindings, the bits are taken and cleared under the lock, and any
 * nonzero value makes every click view take the current listener, or lose its handler when the
 * listener is null.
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

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for layout/activity_vip_select_card_man.xml (VipSelectCardManActivity).
 * setActivity() sets the listener on btnBack, btn_select_01, btn_select_02, btn_select_03,
 * btn_select_04, btn_select_05, btn_select_06, btn_select_07, btn_select_08, btn_select_09,
 * btn_select_10, btn_request_card, textFreeCard.
 */
public class VipSelectCardManBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Odd slots from 3 to 21 hold the labels and even slots from 4 to 22 hold the select buttons
    // beside them, so pair 10 is slots 21 and 22. btn_request_card takes slot 23, which is why
    // mapBindings gets a size of 24.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.textFreeCard, 2);
    sViewsWithIds.put(R.id.textSelect01, 3);
    sViewsWithIds.put(R.id.btn_select_01, 4);
    sViewsWithIds.put(R.id.textSelect02, 5);
    sViewsWithIds.put(R.id.btn_select_02, 6);
    sViewsWithIds.put(R.id.textSelect03, 7);
    sViewsWithIds.put(R.id.btn_select_03, 8);
    sViewsWithIds.put(R.id.textSelect04, 9);
    sViewsWithIds.put(R.id.btn_select_04, 10);
    sViewsWithIds.put(R.id.textSelect05, 11);
    sViewsWithIds.put(R.id.btn_select_05, 12);
    sViewsWithIds.put(R.id.textSelect06, 13);
    sViewsWithIds.put(R.id.btn_select_06, 14);
    sViewsWithIds.put(R.id.textSelect07, 15);
    sViewsWithIds.put(R.id.btn_select_07, 16);
    sViewsWithIds.put(R.id.textSelect08, 17);
    sViewsWithIds.put(R.id.btn_select_08, 18);
    sViewsWithIds.put(R.id.textSelect09, 19);
    sViewsWithIds.put(R.id.btn_select_09, 20);
    sViewsWithIds.put(R.id.textSelect10, 21);
    sViewsWithIds.put(R.id.btn_select_10, 22);
    sViewsWithIds.put(R.id.btn_request_card, 23);
  }
  @NonNull
  public final TextView textFreeCard;
  @NonNull
  public final TextView textSelect01;
  @NonNull
  public final Button btnSelect01;
  @NonNull
  public final TextView textSelect02;
  @NonNull
  public final Button btnSelect02;
  @NonNull
  public final TextView textSelect03;
  @NonNull
  public final Button btnSelect03;
  @NonNull
  public final TextView textSelect04;
  @NonNull
  public final Button btnSelect04;
  @NonNull
  public final TextView textSelect05;
  @NonNull
  public final Button btnSelect05;
  @NonNull
  public final TextView textSelect06;
  @NonNull
  public final Button btnSelect06;
  @NonNull
  public final TextView textSelect07;
  @NonNull
  public final Button btnSelect07;
  @NonNull
  public final TextView textSelect08;
  @NonNull
  public final Button btnSelect08;
  @NonNull
  public final TextView textSelect09;
  @NonNull
  public final Button btnSelect09;
  @NonNull
  public final TextView textSelect10;
  @NonNull
  public final Button btnSelect10;
  /** The views that forward their clicks to the listener. */
  @NonNull
  private final View[] clickViews;
  @Nullable
  protected ViewClickListener mActivity;
  /** Bit 0x1: listener changed; 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public VipSelectCardManBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private VipSelectCardManBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast reads the slot fixed by the static table. Renumbering an id there means changing
    // the matching line here and the entry in clickViews.
    this.textFreeCard = (TextView) bindings[2];
    this.textSelect01 = (TextView) bindings[3];
    this.btnSelect01 = (Button) bindings[4];
    this.textSelect02 = (TextView) bindings[5];
    this.btnSelect02 = (Button) bindings[6];
    this.textSelect03 = (TextView) bindings[7];
    this.btnSelect03 = (Button) bindings[8];
    this.textSelect04 = (TextView) bindings[9];
    this.btnSelect04 = (Button) bindings[10];
    this.textSelect05 = (TextView) bindings[11];
    this.btnSelect05 = (Button) bindings[12];
    this.textSelect06 = (TextView) bindings[13];
    this.btnSelect06 = (Button) bindings[14];
    this.textSelect07 = (TextView) bindings[15];
    this.btnSelect07 = (Button) bindings[16];
    this.textSelect08 = (TextView) bindings[17];
    this.btnSelect08 = (Button) bindings[18];
    this.textSelect09 = (TextView) bindings[19];
    this.btnSelect09 = (Button) bindings[20];
    this.textSelect10 = (TextView) bindings[21];
    this.btnSelect10 = (Button) bindings[22];
    // There are thirteen entries: back, the select buttons 01 to 10, the request-card button,
    // which is held only here, and textFreeCard. The text labels are not included.
    this.clickViews = new View[] {
        (View) bindings[1], (View) bindings[4], (View) bindings[6], (View) bindings[8],
        (View) bindings[10], (View) bindings[12], (View) bindings[14], (View) bindings[16],
        (View) bindings[18], (View) bindings[20], (View) bindings[22], (View) bindings[23],
        (View) bindings[2]
    };
    root.setTag(null);
    setRootTag(root);
    // The initial all-ones value is replaced by 0x2 here, so hasPendingBindings is true and the
    // first pass sets the listeners.
    invalidateAll();
  }

  public void setActivity(@Nullable ViewClickListener activity) {
    // The OR keeps an earlier 0x2. Two quick calls still give one pass, and that pass reads the
    // listener stored last.
    this.mActivity = activity;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    // Any nonzero value is handled the same way, so overwriting earlier bits here loses nothing.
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
    // Taking and zeroing the bits together under the lock makes sure that a listener set during
    // the pass flags the binding again.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags != 0) {
      ViewClickListener listener = mActivity;
      // With no listener the OnClickListener is null, so the loop clears the click handlers that
      // an earlier listener left on the views.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      for (View view : clickViews) {
        view.setOnClickListener(onClick);
      }
    }
  }
}
