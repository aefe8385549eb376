/*
 * Looks up the three text views of a list item row by id and exposes them as title, description
 * and amount. Nothing is bound from data: setVariable and onFieldChange reject everything, and
 * executeBindings only clears the flags that invalidateAll sets. Callers fill the text views
 * themselves.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;

/**
 * Binding for paymentlistview_item, used by PaymentListAdapter. The root is a LinearLayout and the
 * amount view has the id txtItemPrice, as PointRechargeActivity reads the price from it.
 */
public class PaymentItemBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.description, 2);
    sViewsWithIds.put(R.id.txtItemPrice, 3);
  }
  @NonNull public final TextView title;
  @NonNull public final TextView description;
  @NonNull public final TextView amount;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public PaymentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Slots 1 to 3 receive the views for title, description and txtItemPrice. A missing id leaves
    // its slot null.
    Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.title = (TextView) bindings[1];
    this.description = (TextView) bindings[2];
    // amount holds the view with id txtItemPrice, so code that reads the price through this field
    // reads that view.
    this.amount = (TextView) bindings[3];
    setRootTag(root);
    invalidateAll();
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
    // No variable is accepted, so the row's content cannot be set through data binding.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, clearing the flags is all a rebind does. hasPendingBindings
    // returns false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
