/*
 * Exposes two buttons, their row, a title and a message, and accepts a click handler through
 * setViewModel, which only forwards to the abstract setClickHandler; invalidateAll likewise defers
 * to the subclass's markDirtyAndRebind.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public abstract class DualButtonDialogBinding extends ViewDataBinding {
  public final Button leftButton;

  public final Button rightButton;

  public final LinearLayout buttonRow;

  public final TextView titleText;

  public final TextView messageText;

  protected ViewClickListener clickHandler;

  /**
   * Arguments bind by position; leftButton and rightButton share a type, as do the two text views,
   * so swapping them compiles but wires the wrong views.
   */
  protected DualButtonDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, LinearLayout buttonRow, TextView titleText,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  public abstract void setClickHandler(ViewClickListener clickHandler);

  /** The name the caller uses for setClickHandler. */
  public void setViewModel(ViewClickListener clickHandler) {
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked at this level: every change report returns false, so none of
    // them causes a rebind.
    return false;
  }
}
