/*
 * Holds the profile photo screen's views in public final fields that the protected constructor
 * fills once from views passed in by a concrete subclass. The constructor also gives some of these
 * views second names, so the photo slots, the main image and the finish button each have more than
 * one name for the same object. The listener goes to the subclass's setData, and setClickListener
 * and setActivity both forward to it.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the profile photo screen (activity_vip_add_profile_photo): six photo slots,
 * the main image and the finish, edit and remove buttons. The two callers name the photo views
 * differently, so image1..image6 and imgPhoto1..imgPhoto6 both refer to backBg..backBg5,
 * mainImage and imgMain to btnFilterIcon, and btnAddFinish to btnFilter.
 */
public abstract class ActivityProfilePhotoBinding extends ViewDataBinding {
  @NonNull public final ImageView backBg;
  @NonNull public final ImageView backBg1;
  @NonNull public final ImageView backBg2;
  @NonNull public final ImageView backBg3;
  @NonNull public final ImageView backBg4;
  @NonNull public final ImageView backBg5;
  @NonNull public final Button btnFilter;
  @NonNull public final ImageView btnFilter1;
  @NonNull public final Button btnFilter10;
  @NonNull public final Button btnFilter2;
  @NonNull public final ImageView btnFilterIcon;
  @NonNull public final RelativeLayout titleLayout;
  @NonNull public final RelativeLayout titleTab;
  @NonNull public final RelativeLayout titleTab1;
  @NonNull public final RelativeLayout titleTab2;
  @NonNull public final RelativeLayout titleTab3;
  @NonNull public final RelativeLayout titleTab4;
  @NonNull public final LinearLayout tabBar;
  @NonNull public final TextView tvMain;
  @NonNull public final TextView txtTitle;

  /**
   * The aliases have no parameters of their own; the constructor copies them from the backBg
   * fields.
   */
  @NonNull public final ImageView image1, image2, image3, image4, image5, image6;
  @NonNull public final ImageView imgPhoto1, imgPhoto2, imgPhoto3, imgPhoto4, imgPhoto5, imgPhoto6;
  /**
   * Both names point at btnFilterIcon, which is an ImageView, so either can be used as the main
   * image.
   */
  @NonNull public final ImageView mainImage, imgMain;
  /**
   * Refers to the same Button object as btnFilter.
   */
  @NonNull public final Button btnAddFinish;

  @Bindable
  protected ViewClickListener mData;

  protected ActivityProfilePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBg, ImageView backBg1, ImageView backBg2, ImageView backBg3, ImageView backBg4,
      ImageView backBg5, Button btnFilter, ImageView btnFilter1, Button btnFilter10,
      Button btnFilter2, ImageView btnFilterIcon, RelativeLayout titleLayout,
      RelativeLayout titleTab, RelativeLayout titleTab1, RelativeLayout titleTab2,
      RelativeLayout titleTab3, RelativeLayout titleTab4, LinearLayout tabBar, TextView tvMain,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBg = backBg;
    this.backBg1 = backBg1;
    this.backBg2 = backBg2;
    this.backBg3 = backBg3;
    this.backBg4 = backBg4;
    this.backBg5 = backBg5;
    this.btnFilter = btnFilter;
    this.btnFilter1 = btnFilter1;
    this.btnFilter10 = btnFilter10;
    this.btnFilter2 = btnFilter2;
    this.btnFilterIcon = btnFilterIcon;
    this.titleLayout = titleLayout;
    this.titleTab = titleTab;
    this.titleTab1 = titleTab1;
    this.titleTab2 = titleTab2;
    this.titleTab3 = titleTab3;
    this.titleTab4 = titleTab4;
    this.tabBar = tabBar;
    this.tvMain = tvMain;
    this.txtTitle = txtTitle;
    // The chained assignment stores backBg in imgPhoto1 and then stores that same value in image1,
    // so all three names hold one object; the lines below do the same for slots 2 to 6.
    this.image1 = this.imgPhoto1 = backBg;
    this.image2 = this.imgPhoto2 = backBg1;
    this.image3 = this.imgPhoto3 = backBg2;
    this.image4 = this.imgPhoto4 = backBg3;
    this.image5 = this.imgPhoto5 = backBg4;
    this.image6 = this.imgPhoto6 = backBg5;
    // Gives the main image its two names, both taken from the btnFilterIcon parameter.
    this.mainImage = this.imgMain = btnFilterIcon;
    this.btnAddFinish = btnFilter;
  }

  /**
   * The abstract method that the two forwarding methods below both call, so a subclass must
   * implement it.
   */
  public abstract void setData(@Nullable ViewClickListener data);

  /** The names the two callers use for setData. */
  public void setClickListener(@Nullable ViewClickListener data) {
    // Pure delegation, so null or a listener has exactly the effect it has in setData.
    setData(data);
  }

  /**
   * Same forwarding as setClickListener; both exist so either caller name reaches setData.
   */
  public void setActivity(@Nullable ViewClickListener data) {
    setData(data);
  }
}
