/*
 * Binds the settings screen: the back and withdrawal buttons and five switches all send their
 * clicks to one ViewClickListener. One boolean flag tracks whether the listener must be applied
 * again. The constructor and setClickListener both set it through invalidateAll, and each call
 * asks the framework for a rebind. executeBindings clears the flag under the lock and gives the
 * current listener, or null, to all seven views.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for activity_vip_setting. The listener given to setClickListener receives the clicks on
 * btnBack, btnWithdrawal, cardSwitch, starSwitch, interestSwitch, replySwitch, missionSwitch.
 */
public class VipSettingBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven ids fill slots 1 to 7, so mapBindings is asked for 8 entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnBack, 1);
    sViewsWithIds.put(R.id.btn_withdrawal, 2);
    sViewsWithIds.put(R.id.sw_card, 3);
    sViewsWithIds.put(R.id.sw_star, 4);
    sViewsWithIds.put(R.id.sw_interest, 5);
    sViewsWithIds.put(R.id.sw_reply, 6);
    sViewsWithIds.put(R.id.sw_mission, 7);
  }
  @NonNull
  public final Button btnBack;
  @NonNull
  public final Button btnWithdrawal;
  /**
   * The five switches get the same click listener as the buttons, so toggling a switch reaches the
   * shared listener like any button press.
   */
  @NonNull
  public final Switch cardSwitch;
  @NonNull
  public final Switch starSwitch;
  @NonNull
  public final Switch interestSwitch;
  @NonNull
  public final Switch replySwitch;
  @NonNull
  public final Switch missionSwitch;
  @Nullable
  protected ViewClickListener mClickListener;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public VipSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    btnBack = (Button) bindings[1];
    btnWithdrawal = (Button) bindings[2];
    cardSwitch = (Switch) bindings[3];
    starSwitch = (Switch) bindings[4];
    interestSwitch = (Switch) bindings[5];
    replySwitch = (Switch) bindings[6];
    missionSwitch = (Switch) bindings[7];
    root.setTag(null);
    setRootTag(root);
    // The flag is set here, so the first pass always sets the listeners, even a null one.
    invalidateAll();
  }

  /**
   * Goes through invalidateAll, so a new listener is applied on the next pass and not at once.
   */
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
      // Stays true from construction or setClickListener until executeBindings has run.
      return mDirty;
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
    // The flag is tested and cleared in one locked step, so a listener set after this point raises
    // the flag again and is applied on a later pass.
    synchronized (this) {
      if (!mDirty) {
        return;
      }
      mDirty = false;
    }
    ViewClickListener listener = mClickListener;
    // A null listener gives a null handler, which takes any earlier one off all seven views.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    btnBack.setOnClickListener(onClick);
    btnWithdrawal.setOnClickListener(onClick);
    cardSwitch.setOnClickListener(onClick);
    starSwitch.setOnClickListener(onClick);
    interestSwitch.setOnClickListener(onClick);
    replySwitch.setOnClickListener(onClick);
    missionSwitch.setOnClickListener(onClick);
  }
}
