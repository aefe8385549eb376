package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the random-send dialog (dialog_chatsend_random): two buttons, the message
 * field, the point text and the send type and target texts.
 */
public abstract class AbstractSendMessageBinding extends ViewDataBinding {
  @NonNull public final Button btnFilter;
  @NonNull public final Button btnFilterIcon;
  @NonNull public final EditText editTalkBody;
  @NonNull public final LinearLayout linearLayout2;
  @NonNull public final TextView txtPoint;
  @NonNull public final TextView txtSendTarget;
  @NonNull public final TextView txtSendType;

  @Bindable
  protected ViewClickListener mData;

  protected AbstractSendMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFilter, Button btnFilterIcon, EditText editTalkBody, LinearLayout linearLayout2,
      TextView txtPoint, TextView txtSendTarget, TextView txtSendType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFilter = btnFilter;
    this.btnFilterIcon = btnFilterIcon;
    this.editTalkBody = editTalkBody;
    this.linearLayout2 = linearLayout2;
    this.txtPoint = txtPoint;
    this.txtSendTarget = txtSendTarget;
    this.txtSendType = txtSendType;
  }

  /** The subclass keeps its dirty flags private, so a full rebind applies the new listener. */
  public void setData(@Nullable ViewClickListener data) {
    this.mData = data;
    invalidateAll();
  }
}
