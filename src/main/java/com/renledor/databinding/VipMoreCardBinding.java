/*
 * Declares the abstract binding base for a filter screen and holds its button, icon and text views
 * as final fields that the subclass constructor supplies. The subclass implements setData, and
 * setViewModel forwards to it, so either name sets the same @Bindable listener field. The six tv
 * fields are aliases of textView1 to textView6 and add no views of their own.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the card filter screen (activity_vip_more_card): six value texts, each with a
 * button, plus the back icon and the submit button. The caller's names tvGender, tvAge,
 * tvBodyShape, tvLocation, tvBadge and tvNumCard refer to textView1..textView6.
 */
public abstract class VipMoreCardBinding extends ViewDataBinding {
  @NonNull public final Button button2;
  @NonNull public final ImageView buttonIcon;
  @NonNull public final Button button5;
  @NonNull public final Button button3;
  @NonNull public final Button button1;
  @NonNull public final Button button4;
  @NonNull public final Button button7;
  @NonNull public final Button button6;
  @NonNull public final TextView textView2;
  @NonNull public final TextView textView5;
  @NonNull public final TextView textView3;
  @NonNull public final TextView textView1;
  @NonNull public final TextView textView4;
  @NonNull public final TextView textView6;
  @NonNull public final TextView txtTitle;

  /**
   * These six fields share objects with textView1 to textView6. For example, setting tvAge changes
   * textView2, and the two can never point to different views.
   */
  @NonNull public final TextView tvGender, tvAge, tvBodyShape, tvLocation, tvBadge, tvNumCard;

  @Bindable
  protected ViewClickListener mData;

  /**
   * The parameters arrive in a different order from the field declarations, so a subclass must
   * pass each view by position exactly as listed here.
   */
  protected VipMoreCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button2, ImageView buttonIcon, Button button5, Button button3, Button button1,
      Button button4, Button button7, Button button6, TextView textView2, TextView textView5,
      TextView textView3, TextView textView1, TextView textView4, TextView textView6,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button2 = button2;
    this.buttonIcon = buttonIcon;
    this.button5 = button5;
    this.button3 = button3;
    this.button1 = button1;
    this.button4 = button4;
    this.button7 = button7;
    this.button6 = button6;
    this.textView2 = textView2;
    this.textView5 = textView5;
    this.textView3 = textView3;
    this.textView1 = textView1;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.txtTitle = txtTitle;
    // The aliases must be set after the textView fields. tvGender through tvNumCard follow
    // textView1 through textView6 in order.
    this.tvGender = textView1;
    this.tvAge = textView2;
    this.tvBodyShape = textView3;
    this.tvLocation = textView4;
    this.tvBadge = textView5;
    this.tvNumCard = textView6;
  }

  public abstract void setData(@Nullable ViewClickListener data);

  /** The name the caller uses for setData. */
  public void setViewModel(@Nullable ViewClickListener data) {
    // This only delegates, so any dirty marking or rebind comes from the subclass's setData.
    setData(data);
  }
}
