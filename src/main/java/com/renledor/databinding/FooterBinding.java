/*
 * Binds the footer row's one view, which is exposed under two names. No variable or listener is
 * bound: invalidateAll only sets 0x2 and schedules a pass, and executeBindings just clears the
 * flags. hasPendingBindings is therefore false after each pass.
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
 * Binding for item_footer, used by the around and talk adapters, which set the click listener
 * themselves. footerButton and footerText are the same view.
 */
public class FooterBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.footerButton, 1);
  }
  @NonNull public final TextView footerButton;
  @NonNull public final TextView footerText;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public FooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Two slots: slot 0 is not read and slot 1 holds the footer view.
    Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.footerButton = (TextView) bindings[1];
    this.footerText = this.footerButton;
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No view is written here, so a click listener the caller sets directly on the footer survives
    // every rebind.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
