/*
 * Base for a binding over two buttons, a container LinearLayout and a title TextView, with the
 * views as public final fields and a bindable ViewClickListener in mData. TwoButtonTitleBinding
 * extends it, fills the fields from its bindings array and sets the listener on both buttons.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public abstract class AbstractTwoButtonTitleBinding extends ViewDataBinding {

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected ViewClickListener mData;

  protected AbstractTwoButtonTitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button firstButton, Button secondButton, LinearLayout containerLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  /**
   * Accepts null; TwoButtonTitleBinding then clears the click listeners of both buttons on its
   * next rebind.
   */
  public abstract void setData(@Nullable ViewClickListener data);
}
