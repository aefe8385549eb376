/*
 * Holds direct references to one action button, two icons and four labels of an inflated layout,
 * so callers can reach those views without looking them up.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonStatsBinding extends ViewDataBinding {
  public final Button actionButton;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  /**
   * No listener field or ViewDataBinding override exists here, so every abstract ViewDataBinding
   * method, such as executeBindings, is left for the concrete subclass to supply.
   */
  protected ButtonStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconOne, ImageView iconTwo, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }
}
