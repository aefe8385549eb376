/*
 * Binds the VIP main screen: a status text, two card frames that each have a front and a back
 * frame, and sign-up and log-in buttons. setData stores the click listener and sets bit 0x1,
 * invalidateAll replaces the flags with 0x2, and both request a rebind. executeBindings takes and
 * zeroes the flags under the instance lock. If either bit was set, it attaches the listener to
 * both card frames and both buttons.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_vip_main, used by VipFragment.
 * Each card frame holds a front and a back; the back holds iv_vip_back and tv_vip_back, which the
 * fragment finds by id. Both cards and the sign-up and log-in buttons pass their clicks to the
 * listener.
 */
public class FragmentVipMainBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_status, 1);
    sViewsWithIds.put(R.id.vip_card1, 2);
    sViewsWithIds.put(R.id.card1_front, 3);
    sViewsWithIds.put(R.id.card1_back, 4);
    sViewsWithIds.put(R.id.vip_card2, 5);
    sViewsWithIds.put(R.id.card2_front, 6);
    sViewsWithIds.put(R.id.card2_back, 7);
    sViewsWithIds.put(R.id.btn_signup, 8);
    sViewsWithIds.put(R.id.btn_login, 9);
  }
  @NonNull public final TextView statusText;
  @NonNull public final FrameLayout vipCard1;
  @NonNull public final FrameLayout card1Front;
  @NonNull public final FrameLayout card1Back;
  @NonNull public final FrameLayout vipCard2;
  @NonNull public final FrameLayout card2Front;
  @NonNull public final FrameLayout card2Back;
  @NonNull public final Button signupButton;
  @NonNull public final Button btnLogin;
  @Nullable protected ViewClickListener mData;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public FragmentVipMainBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    super(bindingComponent, root, 0);
    // The array has ten slots: slot 0 is outside the id table, and the ids fill slots 1 to 9 in
    // table order.
    Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
    this.statusText = (TextView) bindings[1];
    this.vipCard1 = (FrameLayout) bindings[2];
    this.card1Front = (FrameLayout) bindings[3];
    this.card1Back = (FrameLayout) bindings[4];
    this.vipCard2 = (FrameLayout) bindings[5];
    this.card2Front = (FrameLayout) bindings[6];
    this.card2Back = (FrameLayout) bindings[7];
    this.signupButton = (Button) bindings[8];
    this.btnLogin = (Button) bindings[9];
    setRootTag(root);
    // Replaces the all-ones start value with 0x2 and schedules the first bind, so on the first
    // pass the listener is attached, or cleared while it is still null.
    invalidateAll();
  }

  public void setData(@Nullable ViewClickListener listener) {
    // The flag is raised after this store, so a pass that already cleared the flags before the
    // raise is followed by another pass that reads the new listener.
    this.mData = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs and so drops bit 0x1; nothing is lost, because
      // executeBindings treats both bits alike.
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
    // Mask 0x3 tests both bits: flags of 0x1 after setData or 0x2 after invalidateAll both lead to
    // a rebind, while 0 leaves the views untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mData;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      // The front and back frames and the status text get no listener here; only the two outer
      // card frames and the two buttons receive clicks.
      this.vipCard1.setOnClickListener(onClick);
      this.vipCard2.setOnClickListener(onClick);
      this.signupButton.setOnClickListener(onClick);
      this.btnLogin.setOnClickListener(onClick);
    }
  }
}
