/*
 * Exposes a screen's input field, avatar, RecyclerView, count label and several buttons. It
 * accepts a click handler through setActivity, which forwards to the abstract setData.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.listener.ViewClickListener;

public abstract class RecyclerBinding extends ViewDataBinding {
  public final Button cancelButton;

  public final Button okButton;

  public final EditText inputText;

  public final ImageView avatarIcon;

  public final RecyclerView listView;

  public final Button buttonOne;

  public final Button buttonTwo;

  public final Button buttonThree;

  public final Button buttonFour;

  public final TextView countText;

  public final Button buttonFive;

  /**
   * Nothing at this level reads or writes it; whether setData fills it is up to the subclass.
   */
  protected ViewClickListener mViewModel;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button okButton, EditText inputText, ImageView avatarIcon,
      RecyclerView listView, Button buttonOne, Button buttonTwo, Button buttonThree,
      Button buttonFour, TextView countText, Button buttonFive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.inputText = inputText;
    this.avatarIcon = avatarIcon;
    this.listView = listView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.countText = countText;
    this.buttonFive = buttonFive;
  }

  /**
   * No ViewDataBinding method is overridden here, so the concrete subclass must itself supply
   * invalidateAll, hasPendingBindings, setVariable, onFieldChange and executeBindings.
   */
  public abstract void setData(ViewClickListener viewModel);

  /** The name the caller uses for setData. */
  public void setActivity(ViewClickListener viewModel) {
    setData(viewModel);
  }
}
