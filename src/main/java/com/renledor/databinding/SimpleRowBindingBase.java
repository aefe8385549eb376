package com.renledor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the header row (layout_header): an image with a click listener and a
 * visibility, and a text. The subclass keeps its dirty flags private, so each setter asks for a
 * full rebind.
 */
public abstract class SimpleRowBindingBase extends ViewDataBinding {
  @NonNull public final ImageView imageView1;
  @NonNull public final TextView textView2;

  protected int visibility;
  protected String text;
  protected ViewClickListener presenter;

  protected SimpleRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.textView2 = textView2;
  }

  public void setVisibility(int visibility) {
    this.visibility = visibility;
    invalidateAll();
  }

  public void setText(String text) {
    this.text = text;
    invalidateAll();
  }

  public void setPresenter(ViewClickListener presenter) {
    this.presenter = presenter;
    invalidateAll();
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
