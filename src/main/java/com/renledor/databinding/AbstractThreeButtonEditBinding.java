/*
 * Base for a binding over three buttons, two text inputs and a container LinearLayout, exposing
 * the views as public final fields next to one bindable ViewClickListener in mData. A subclass
 * locates the views and passes them to the protected constructor. It then implements setData to
 * store the listener and schedule the rebind that wires it to the views.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public abstract class AbstractThreeButtonEditBinding extends ViewDataBinding {

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final LinearLayout containerLayout;

  @Bindable
  protected ViewClickListener mData;

  protected AbstractThreeButtonEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button firstButton, Button secondButton, Button thirdButton,
      EditText firstEditText, EditText secondEditText, LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.containerLayout = containerLayout;
  }

  /**
   * Null is accepted; subclasses decide what a missing listener means for the views.
   */
  public abstract void setData(@Nullable ViewClickListener data);
}
