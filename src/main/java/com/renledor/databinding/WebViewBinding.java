/*
 * Exposes a back icon, the layout around it and a WebView. How the click listener in mViewModel
 * reaches those views is left to the abstract setData.
 */
package com.renledor.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public abstract class WebViewBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final RelativeLayout backLayout;

  public final WebView webView;

  /**
   * Written by WebViewBindingImpl.setData and read when the bindings execute.
   */
  protected ViewClickListener mViewModel;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, RelativeLayout backLayout, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.backLayout = backLayout;
    this.webView = webView;
  }

  public abstract void setData(ViewClickListener viewModel);
}
