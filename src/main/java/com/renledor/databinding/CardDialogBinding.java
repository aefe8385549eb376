package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the card request dialog (dialog_vip_request_card): cancel and OK buttons, the
 * button row, the card info (tv_body) and card count (tv_num_card) texts and the title.
 */
public abstract class CardDialogBinding extends ViewDataBinding {
  @NonNull public final Button button1;
  @NonNull public final Button button2;
  @NonNull public final LinearLayout linearLayout2;
  @NonNull public final TextView tvCardInfo;
  @NonNull public final TextView tvCardCount;
  @NonNull public final TextView txtTitle;

  protected ViewClickListener presenter;

  protected CardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button1, Button button2, LinearLayout linearLayout2, TextView tvCardInfo,
      TextView tvCardCount, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.button2 = button2;
    this.linearLayout2 = linearLayout2;
    this.tvCardInfo = tvCardInfo;
    this.tvCardCount = tvCardCount;
    this.txtTitle = txtTitle;
  }

  public abstract void setPresenter(ViewClickListener presenter);

  /** The name the caller uses for setPresenter. */
  public void setDialog(ViewClickListener presenter) {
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
