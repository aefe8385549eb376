/*
 * Attaches one optional click listener to three menu rows of an inflated dialog layout. The
 * constructor finds the rows through mapBindings and marks the binding dirty. setClickListener
 * stores a listener and marks it dirty again. The rebind that requestRebind schedules then runs
 * executeBindings, which clears the flag and gives all three rows the same click callback. The
 * dirty flag is read and written under the instance lock, but the listener field is written
 * outside it.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;
import com.renledor.listener.ViewClickListener;

/**
 * Binding for dialog_select_menu. The listener given to setClickListener receives the clicks on
 * llReport, llBlock, llDelete.
 */
public class SelectMenuDialogBinding extends ViewDataBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;
  /**
   * Maps each row's resource id to its slot in the array that mapBindings returns. Slot 0 holds
   * the root, so the rows take slots 1 to 3, and the casts in the constructor read exactly those
   * slots.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llReport, 1);
    sViewsWithIds.put(R.id.llBlock, 2);
    sViewsWithIds.put(R.id.llDelete, 3);
  }
  @NonNull
  public final LinearLayout llReport;
  @NonNull
  public final LinearLayout llBlock;
  @NonNull
  public final LinearLayout llDelete;
  @Nullable
  protected ViewClickListener mClickListener;
  /** Set until executeBindings has applied the current listener. */
  private boolean mDirty;

  public SelectMenuDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The size 4 counts the root plus the three rows. It must be at least one more than the
    // highest slot number in sViewsWithIds.
    Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    llReport = (LinearLayout) bindings[1];
    llBlock = (LinearLayout) bindings[2];
    llDelete = (LinearLayout) bindings[3];
    root.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind sees fully assigned view fields; until a listener is set it
    // binds a null callback.
    invalidateAll();
  }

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
    synchronized (this) {
      // The flag is tested and cleared in one locked step. A call to invalidateAll that comes
      // after the clear sets the flag again and schedules another pass, so no change is lost.
      if (!mDirty) {
        return;
      }
      mDirty = false;
    }
    ViewClickListener listener = mClickListener;
    // A method reference on a null receiver throws when it is evaluated, so a null listener
    // becomes a null callback instead. Passing null to setOnClickListener removes any earlier
    // click handler from the rows.
    View.OnClickListener onClick = listener == null ? null : listener::onClick;
    llReport.setOnClickListener(onClick);
    llBlock.setOnClickListener(onClick);
    llDelete.setOnClickListener(onClick);
  }
}
