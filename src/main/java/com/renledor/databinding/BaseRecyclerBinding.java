/*
 * Binds a list screen: five text labels used as filter and order tabs and a RecyclerView, all
 * found by id. setViewModel stores a ViewClickListener, sets bit 0x1 and requests a rebind, while
 * invalidateAll instead replaces the flags with 0x2. executeBindings takes and clears the flags
 * under the instance lock and, when either bit is set, gives all five labels one handler
 * forwarding to the listener. The RecyclerView gets nothing from the binding.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for fragment_around1_main, used by TalkListFragment.
 * The gender tabs (firstLabel txtAll, thirdLabel txtMan, fifthLabel txtWoman) and the order labels
 * (secondLabel txtDistanceOrder, fourthLabel txtTimeOrder) pass their clicks to the listener.
 */
public class BaseRecyclerBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtAll, 1);
    sViewsWithIds.put(R.id.txtMan, 2);
    sViewsWithIds.put(R.id.txtWoman, 3);
    sViewsWithIds.put(R.id.txtDistanceOrder, 4);
    sViewsWithIds.put(R.id.txtTimeOrder, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
  }
  @NonNull public final TextView firstLabel;
  @NonNull public final TextView thirdLabel;
  @NonNull public final TextView fifthLabel;
  @NonNull public final TextView secondLabel;
  @NonNull public final TextView fourthLabel;
  @NonNull public final RecyclerView recyclerView;
  @Nullable protected ViewClickListener mViewModel;
  /** Bit 0x1: the listener changed; bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public BaseRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Seven slots for ids 1 to 6. The label fields are filled out of id order, so each cast must
    // keep the index its id has in sViewsWithIds.
    Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.firstLabel = (TextView) bindings[1];
    this.thirdLabel = (TextView) bindings[2];
    this.fifthLabel = (TextView) bindings[3];
    this.secondLabel = (TextView) bindings[4];
    this.fourthLabel = (TextView) bindings[5];
    this.recyclerView = (RecyclerView) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable ViewClickListener listener) {
    this.mViewModel = listener;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning rather than OR-ing drops a pending 0x1, which loses nothing since 0x2 alone also
      // passes the 0x3 test.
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
    // Example: setViewModel right after construction leaves 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is
    // nonzero, so the listener is bound once in a single pass.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickListener listener = this.mViewModel;
      // Every clickable view reports to the listener, which switches on the view id.
      View.OnClickListener onClick = listener == null ? null : listener::onClick;
      // A null listener clears all five handlers; recyclerView is not given a handler.
      this.firstLabel.setOnClickListener(onClick);
      this.thirdLabel.setOnClickListener(onClick);
      this.fifthLabel.setOnClickListener(onClick);
      this.secondLabel.setOnClickListener(onClick);
      this.fourthLabel.setOnClickListener(onClick);
    }
  }
}
