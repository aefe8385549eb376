/*
 * Binds the card-matching screen: four tab texts, a select button and the card list. setHandler
 * stores a ViewClickListener and marks bit 0x1, and invalidateAll marks 0x2; each requests a
 * rebind. executeBindings clears the bits and puts the one listener on the four tabs only.
 * btnSelectCard and rvCard are located but never written by a pass, so whatever the caller sets on
 * them stays.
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
 * Binding for fragment_vip_card_matching, used by VipCardMatchingFragment.
 * The four tabs pass their clicks to the listener; the fragment sets its own on btnSelectCard.
 */
public class FragmentVipCardMatchingBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_today, 1);
    sViewsWithIds.put(R.id.tv_last, 2);
    sViewsWithIds.put(R.id.tv_ing, 3);
    sViewsWithIds.put(R.id.tv_interest, 4);
    // btnSelectCard is mapped so it can be found and exposed, not because this binding wires it.
    sViewsWithIds.put(R.id.btn_select_card, 5);
    sViewsWithIds.put(R.id.rv_card, 6);
  }
  @NonNull public final TextView tvToday;
  @NonNull public final TextView tvLast;
  @NonNull public final TextView tvIng;
  @NonNull public final TextView tvInterest;
  @NonNull public final Button btnSelectCard;
  @NonNull public final RecyclerView rvCard;
  @Nullable protected ViewClickListener mHandler;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public FragmentVipCardMatchingBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots hold slot 0 plus the six mapped ids.
    Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.tvToday = (TextView) bindings[1];
    this.tvLast = (TextView) bindings[2];
    this.tvIng = (TextView) bindings[3];
    this.tvInterest = (TextView) bindings[4];
    this.btnSelectCard = (Button) bindings[5];
    this.rvCard = (RecyclerView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  /**
   * The handler takes effect on the tabs only when the scheduled pass runs. Until then a tap still
   * reaches the previous handler, or none.
   */
  public void setHandler(@Nullable ViewClickListener listener) {
    this.mHandler = listener;
    synchronized (this) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After the constructor the flags are 0x2, and after setHandler 0x3; both pass the mask. The
    // four tabs are always rebound together.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mHandler;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      this.tvToday.setOnClickListener(onClick);
      this.tvLast.setOnClickListener(onClick);
      this.tvIng.setOnClickListener(onClick);
      // btnSelectCard is not touched here, so a listener put on it directly is never replaced by a
      // rebind. A listener put directly on a tab, by contrast, is overwritten on every pass.
      this.tvInterest.setOnClickListener(onClick);
    }
  }
}
