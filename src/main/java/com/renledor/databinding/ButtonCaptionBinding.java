package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding with one icon, a confirm button and message text. The click handler is supplied through
 * setData.
 */
public abstract class ButtonCaptionBinding extends ViewDataBinding {
  public final ImageView icon;

  public final Button confirmButton;

  public final TextView messageText;

  protected ViewClickListener mViewModel;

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

  public abstract void setData(ViewClickListener viewModel);
}
