/*
 * Bundles six icons, six ConstraintLayout cards, four RelativeLayout rows each paired with an
 * icon, and six labels as final fields. It takes a click handler through setClickListener, which
 * forwards to the abstract setClickHandler. Rebinding is left to the subclass: invalidateAll calls
 * markDirtyAndRebind, while setVariable and onFieldChange report nothing handled.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

public abstract class ProfileBinding extends ViewDataBinding {
  public final ImageView icon1;

  public final ImageView icon2;

  public final ImageView icon3;

  public final ImageView icon4;

  public final ImageView icon5;

  public final ImageView icon6;

  public final ConstraintLayout cardOne;

  public final ConstraintLayout cardTwo;

  public final ConstraintLayout cardThree;

  public final ConstraintLayout cardFour;

  public final ConstraintLayout cardFive;

  public final ConstraintLayout cardSix;

  /**
   * Each row layout is followed by its own icon, rowOne with icon7 through rowFour with icon10,
   * matching the constructor's parameter order.
   */
  public final RelativeLayout rowOne;

  public final ImageView icon7;

  public final RelativeLayout rowTwo;

  public final ImageView icon8;

  public final RelativeLayout rowThree;

  public final ImageView icon9;

  public final RelativeLayout rowFour;

  public final ImageView icon10;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  protected ViewClickListener clickHandler;

  /**
   * All 26 views are taken by position, and many share a type: ten ImageViews, six
   * ConstraintLayouts, four RelativeLayouts and six TextViews. An argument in the wrong slot
   * therefore compiles and only shows up as the wrong view on screen.
   */
  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5,
      ImageView icon6, ConstraintLayout cardOne, ConstraintLayout cardTwo,
      ConstraintLayout cardThree, ConstraintLayout cardFour, ConstraintLayout cardFive,
      ConstraintLayout cardSix, RelativeLayout rowOne, ImageView icon7, RelativeLayout rowTwo,
      ImageView icon8, RelativeLayout rowThree, ImageView icon9, RelativeLayout rowFour,
      ImageView icon10, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive, TextView labelSix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.cardSix = cardSix;
    this.rowOne = rowOne;
    this.icon7 = icon7;
    this.rowTwo = rowTwo;
    this.icon8 = icon8;
    this.rowThree = rowThree;
    this.icon9 = icon9;
    this.rowFour = rowFour;
    this.icon10 = icon10;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  public abstract void setClickHandler(ViewClickListener clickHandler);

  /** The name the caller uses for setClickHandler. */
  public void setClickListener(ViewClickListener clickHandler) {
    // Adds no logic of its own, so any handling of a null handler is up to the subclass.
    setClickHandler(clickHandler);
  }

  /** Sets every dirty flag of the subclass and schedules a rebind. */
  public abstract void markDirtyAndRebind();

  @Override
  public void invalidateAll() {
    // Replaces ViewDataBinding's invalidation with the subclass hook, so a full refresh depends
    // entirely on markDirtyAndRebind setting its flags.
    markDirtyAndRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any variable id, so code that binds through the generic setVariable path
    // has no effect and must call setClickListener instead.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
