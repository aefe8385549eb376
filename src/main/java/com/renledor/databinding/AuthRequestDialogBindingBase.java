package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the greeting dialog (dialog_greeting): one button, the button row, the body
 * text and the title.
 */
public abstract class AuthRequestDialogBindingBase extends ViewDataBinding {
  @NonNull public final Button button1;
  @NonNull public final LinearLayout linearLayout2;
  @NonNull public final TextView tvDialogAuthRequestBody;
  @NonNull public final TextView txtTitle;

  protected ViewClickListener presenter;

  protected AuthRequestDialogBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, Button button1, LinearLayout linearLayout2,
      TextView tvDialogAuthRequestBody, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.linearLayout2 = linearLayout2;
    this.tvDialogAuthRequestBody = tvDialogAuthRequestBody;
    this.txtTitle = txtTitle;
  }

  /** The subclass keeps its dirty flags private, so a full rebind applies the new listener. */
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
