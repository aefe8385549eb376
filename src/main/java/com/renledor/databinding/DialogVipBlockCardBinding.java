/*
 * Abstract base for the block-card dialog binding. It keeps the five views a subclass passes in,
 * plus a presenter field, and the subclass decides through setPresenter how the presenter is
 * stored and applied. It binds no variables and watches no observable fields.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the block-card dialog (dialog_vip_block_card): cancel and OK buttons, the
 * button row, the score text and the title.
 */
public abstract class DialogVipBlockCardBinding extends ViewDataBinding {
  @NonNull public final Button button1;
  @NonNull public final Button button2;
  @NonNull public final LinearLayout linearLayout2;
  @NonNull public final TextView tvScoreBody;
  @NonNull public final TextView txtTitle;

  protected ViewClickListener presenter;

  /**
   * The views arrive already looked up, so this constructor only stores them. _localFieldCount
   * goes straight to ViewDataBinding.
   */
  protected DialogVipBlockCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, Button button2, LinearLayout linearLayout2, TextView tvScoreBody,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.linearLayout2 = linearLayout2;
    this.tvScoreBody = tvScoreBody;
    this.txtTitle = txtTitle;
  }

  public abstract void setPresenter(ViewClickListener presenter);

  /** The name the caller uses for setPresenter. */
  public void setViewModel(ViewClickListener presenter) {
    setPresenter(presenter);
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
