package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding with one icon, a confirm button and message text. The click handler is supplied through
 * setClickHandler.
 */
public abstract class ButtonCaptionBinding extends ViewDataBinding {
  public final ImageView icon;

  public final Button confirmButton;

  public final TextView messageText;

  protected ViewClickListener clickHandler;

  /**
   * The three parameters differ in type, so a misordered call fails to compile.
   */
  protected ButtonCaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, Button confirmButton, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
  }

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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
