package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Like DualButtonBinding without messageText: two buttons in a row plus a title, with the handler
 * supplied through setClickHandler.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {
  public final Button leftButton;

  public final Button rightButton;

  public final LinearLayout buttonRow;

  public final TextView titleText;

  protected ViewClickListener clickHandler;

  /**
   * The two Button parameters share a type, so their order decides which view becomes leftButton.
   */
  protected ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button leftButton, Button rightButton, LinearLayout buttonRow, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.buttonRow = buttonRow;
    this.titleText = titleText;
  }

  public abstract void setClickHandler(ViewClickListener clickHandler);

  /** The name the caller uses for setClickHandler. */
  public void setListener(ViewClickListener clickHandler) {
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
    return false;
  }
}
