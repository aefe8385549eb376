/*
 * Base for a binding that holds three FrameLayout children of an inflated layout as public final
 * fields, which a subclass fills in once it has located the views.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  protected AbstractFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame) {
    // ViewDataBinding keeps the binding component, the root view and the count of observed local
    // fields before the frames are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
  }
}
