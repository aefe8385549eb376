/*
 * Gives callers typed access to a row of two buttons plus a title and a message, and routes a
 * click handler into the subclass. setClickListener forwards to the abstract setClickHandler, and
 * invalidateAll forwards to markDirtyAndRebind, so the subclass owns the dirty flags and the
 * rebinding.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public abstract class DualButtonBinding extends ViewDataBinding {
  public final Button leftButton;

  public final Button rightButton;

  public final LinearLayout buttonRow;

  public final TextView titleText;

  public final TextView messageText;

  protected ViewClickListener clickHandler;

  protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, LinearLayout buttonRow, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  /**
   * The subclass decides where the handler is kept and when the views pick it up.
   */
  public abstract void setClickHandler(ViewClickListener clickHandler);

  /** The name the caller uses for setClickHandler. */
  public void setClickListener(ViewClickListener clickHandler) {
    setClickHandler(clickHandler);
  }

  /** Sets every dirty flag of the subclass and schedules a rebind. */
  public abstract void markDirtyAndRebind();

  @Override
  public void invalidateAll() {
    markDirtyAndRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the generic variable path binds nothing; the handler can only
    // arrive through setClickListener or setClickHandler.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
