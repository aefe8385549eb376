/*
 * Holds three image slots, an edit button, close and help icons, three relative layouts, a footer
 * and a title. It takes a click handler through setActivity, which forwards to the abstract
 * setClickHandler. The photoImage fields give second names to three of the icons, and
 * invalidateAll defers to the subclass's markDirtyAndRebind.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public abstract class SettingsBinding extends ViewDataBinding {
  public final ImageView backIcon;

  public final ImageView shareIcon;

  public final ImageView avatarIcon;

  public final Button editButton;

  public final ImageView closeIcon;

  public final ImageView helpIcon;

  public final RelativeLayout topLayout;

  public final RelativeLayout midLayout;

  public final RelativeLayout bottomLayout;

  public final LinearLayout footerLayout;

  public final TextView titleText;

  /** The names callers use for backIcon, shareIcon and avatarIcon (the three photo slots). */
  public final ImageView photoImage1;

  public final ImageView photoImage2;

  public final ImageView photoImage3;

  /**
   * Null until a subclass assigns it in setClickHandler.
   */
  protected ViewClickListener clickHandler;

  protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, ImageView shareIcon, ImageView avatarIcon, Button editButton,
      ImageView closeIcon, ImageView helpIcon, RelativeLayout topLayout, RelativeLayout midLayout,
      RelativeLayout bottomLayout, LinearLayout footerLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.avatarIcon = avatarIcon;
    this.editButton = editButton;
    this.closeIcon = closeIcon;
    this.helpIcon = helpIcon;
    this.topLayout = topLayout;
    this.midLayout = midLayout;
    this.bottomLayout = bottomLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    // These are assigned from the same parameters as backIcon, shareIcon and avatarIcon, so each
    // pair refers to one view object; an image set through photoImage1 appears on the view known
    // as backIcon.
    this.photoImage1 = backIcon;
    this.photoImage2 = shareIcon;
    this.photoImage3 = avatarIcon;
  }

  public abstract void setClickHandler(ViewClickListener clickHandler);

  /** The name the caller uses for setClickHandler. */
  public void setActivity(ViewClickListener clickHandler) {
    setClickHandler(clickHandler);
  }

  /** Sets every dirty flag of the subclass and schedules a rebind. */
  public abstract void markDirtyAndRebind();

  @Override
  public void invalidateAll() {
    markDirtyAndRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, so the handler can only arrive through setActivity or
    // setClickHandler.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked here; every change report is ignored and causes no rebind.
    return false;
  }
}
