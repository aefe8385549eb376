/*
 * Declares the shape shared by bindings of the self-introduction screen: the back icon, the save
 * button, the text field and the title, together with a ViewClickListener stored in mData. The
 * constructor only stores the views it is given, so a subclass must look them up and pass them in.
 * Subclasses implement setData, and setActivity forwards to it.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the self-introduction screen (activity_vip_self_introduce): back icon, save
 * button, the text field and the title.
 */
public abstract class VipSelfIntroduceBinding extends ViewDataBinding {
  @NonNull public final ImageView iconButton;
  @NonNull public final Button edit;
  @NonNull public final EditText editSelfIntro;
  @NonNull public final TextView txtTitle;

  @Bindable
  protected ViewClickListener mData;

  protected VipSelfIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconButton, Button edit, EditText editSelfIntro, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconButton = iconButton;
    this.edit = edit;
    this.editSelfIntro = editSelfIntro;
    this.txtTitle = txtTitle;
  }

  /**
   * Subclasses decide how a new listener, which may be null, reaches the views.
   */
  public abstract void setData(@Nullable ViewClickListener data);

  /** The name the caller uses for setData. */
  public void setActivity(@Nullable ViewClickListener data) {
    setData(data);
  }
}
