/*
 * Base for a binding over three LinearLayouts, kept as public final fields, plus a bindable
 * ViewClickListener in mData. ThreeLayoutBinding extends it, fills the fields from its bindings
 * array and sets the listener on all three layouts during a rebind.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public abstract class AbstractThreeLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @Bindable
  protected ViewClickListener mData;

  protected AbstractThreeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  /**
   * Accepts null; in ThreeLayoutBinding a null listener leaves the three layouts with no click
   * listener after the next rebind.
   */
  public abstract void setData(@Nullable ViewClickListener data);
}
