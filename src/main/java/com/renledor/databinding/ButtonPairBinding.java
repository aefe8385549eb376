package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Like DualButtonBinding without messageText: two buttons in a row plus a title, with the handler
 * supplied through setData.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {
  public final Button leftButton;

  public final Button rightButton;

  public final LinearLayout buttonRow;

  public final TextView titleText;

  protected ViewClickListener mViewModel;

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

  public abstract void setData(ViewClickListener viewModel);
}
