/*
 * Declares the fields and constructor that a concrete binding for the job badge request screen
 * fills in: eleven views passed in by the subclass, plus three aliases. The subclass supplies
 * setPresenter, and setActivity only forwards to it, so how the listener reaches the views and
 * when a rebind happens is up to the subclass. No layout variables or observable fields are
 * handled here.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the job badge request screen (activity_vip_request_badges_job): three photo
 * slots in their frames, the apply button, the back icon and the example image. The caller's
 * names photoImage1..photoImage3 refer to imageView3, imageView5 and imageView7.
 */
public abstract class ActivityVipRequestBadgesJobBinding extends ViewDataBinding {
  @NonNull public final ImageView imageView3;
  @NonNull public final ImageView imageView5;
  @NonNull public final ImageView imageView7;
  @NonNull public final Button button8;
  @NonNull public final ImageView imageView1;
  @NonNull public final ImageView imgExample;
  @NonNull public final RelativeLayout relativeLayout2;
  @NonNull public final RelativeLayout relativeLayout4;
  @NonNull public final RelativeLayout relativeLayout6;
  @NonNull public final LinearLayout tabBar;
  @NonNull public final TextView txtTitle;

  /**
   * Assigned in the constructor from the same arguments as imageView3, imageView5 and imageView7,
   * so each alias and its imageView field are one object and either name can be used.
   */
  @NonNull public final ImageView photoImage1, photoImage2, photoImage3;

  /**
   * Protected, so the subclass can keep the listener here; nothing in this class assigns it.
   */
  protected ViewClickListener presenter;

  protected ActivityVipRequestBadgesJobBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView3, ImageView imageView5, ImageView imageView7,
      Button button8, ImageView imageView1, ImageView imgExample, RelativeLayout relativeLayout2,
      RelativeLayout relativeLayout4, RelativeLayout relativeLayout6, LinearLayout tabBar,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView7 = imageView7;
    this.button8 = button8;
    this.imageView1 = imageView1;
    this.imgExample = imgExample;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout4 = relativeLayout4;
    this.relativeLayout6 = relativeLayout6;
    this.tabBar = tabBar;
    this.txtTitle = txtTitle;
    this.photoImage1 = imageView3;
    this.photoImage2 = imageView5;
    this.photoImage3 = imageView7;
  }

  public abstract void setPresenter(ViewClickListener presenter);

  /** The name the caller uses for setPresenter. */
  public void setActivity(ViewClickListener presenter) {
    setPresenter(presenter);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the listener can only be given through setPresenter or
    // setActivity.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
