/*
 * Exposes the eight views of one question row as final fields for an adapter to fill: title,
 * status, question, request date, the answer layout and its admin, answer and answer-date texts.
 * The constructor runs the super constructor, collects the views through the id map, links the
 * root to this binding and schedules a pass with invalidateAll. A pass does no view work:
 * executeBindings only zeroes the flag word, so hasPendingBindings turns false until the next
 * invalidateAll.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;

/**
 * Binding for item_vip_ask_prev, used by VipAskAdapter: one question and, once answered, its
 * answer.
 */
public class ItemVipAskPrevBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    // The ids take slots 1 to 8 in the array from mapBindings, so it is sized 9. Each number here
    // must match the index the constructor reads for that field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleText, 1);
    sViewsWithIds.put(R.id.statusText, 2);
    sViewsWithIds.put(R.id.questionText, 3);
    sViewsWithIds.put(R.id.requestDateText, 4);
    sViewsWithIds.put(R.id.answerLayout, 5);
    sViewsWithIds.put(R.id.adminText, 6);
    sViewsWithIds.put(R.id.answerText, 7);
    sViewsWithIds.put(R.id.answerDateText, 8);
  }
  @NonNull public final TextView titleText;
  @NonNull public final TextView statusText;
  @NonNull public final TextView questionText;
  @NonNull public final TextView requestDateText;
  @NonNull public final LinearLayout answerLayout;
  @NonNull public final TextView adminText;
  @NonNull public final TextView answerText;
  @NonNull public final TextView answerDateText;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ItemVipAskPrevBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // mapBindings is static, so calling it after super works. Each cast below throws
    // ClassCastException if the layout holds a different view type under that id.
    Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
    this.titleText = (TextView) bindings[1];
    this.statusText = (TextView) bindings[2];
    this.questionText = (TextView) bindings[3];
    this.requestDateText = (TextView) bindings[4];
    this.answerLayout = (LinearLayout) bindings[5];
    this.adminText = (TextView) bindings[6];
    this.answerText = (TextView) bindings[7];
    this.answerDateText = (TextView) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than ORing is enough here, because 0x2 is the only bit this class uses.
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
    // The layout declares no variables, so every variable id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
