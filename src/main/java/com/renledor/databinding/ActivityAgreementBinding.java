/*
 * Holds the agreement screen's views in public final fields that the protected constructor fills
 * once, from views a concrete subclass finds and passes in. The constructor also gives three of
 * the check boxes second names, so both names reach the same objects. The click listener reaches
 * the subclass only through setPresenter, which setActivity forwards to. setVariable accepts no
 * id, so a listener cannot arrive by variable id.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the terms agreement screen (activity_warning). TermsAgreementBinding names the
 * clickable terms links textView1..textView4 (txtService, txtPersonal, txtPrivacy, txtLocation),
 * so the plain texts with ids textView3..textView13 are held as text3..text13. The caller's
 * checkFirst, checkSecond and checkThird are the service, personal and privacy boxes.
 */
public abstract class ActivityAgreementBinding extends ViewDataBinding {
  @NonNull public final Button button5;
  @NonNull public final Button button6;
  @NonNull public final CheckBox chkLocation;
  @NonNull public final CheckBox chkPersonal;
  @NonNull public final CheckBox chkPrivacy;
  @NonNull public final CheckBox chkService;
  @NonNull public final ImageView imageView;
  @NonNull public final LinearLayout linearLayout2;
  /**
   * Declared in one statement, but each needs its own assignment in the constructor, because Java
   * rejects a final field left unset.
   */
  @NonNull public final TextView text10, text11, text12, text13, text3, text4, text5, text6, text7,
      text8, text9;
  @NonNull public final TextView textView4;
  @NonNull public final TextView textView2;
  @NonNull public final TextView textView3;
  @NonNull public final TextView textView1;
  @NonNull public final TextView txtTitle;

  /**
   * These are aliases, not extra views: each shares its object with one chk field. chkLocation has
   * no alias, so code that uses only these three names never touches the location box.
   */
  @NonNull public final CheckBox checkFirst, checkSecond, checkThird;

  /**
   * Protected and never written here; only a subclass can store the listener in it.
   */
  protected ViewClickListener presenter;

  protected ActivityAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button5, Button button6, CheckBox chkLocation, CheckBox chkPersonal,
      CheckBox chkPrivacy, CheckBox chkService, ImageView imageView, LinearLayout linearLayout2,
      TextView text10, TextView text11, TextView text12, TextView text13, TextView text3,
      TextView text4, TextView text5, TextView text6, TextView text7, TextView text8,
      TextView text9, TextView textView4, TextView textView2, TextView textView3,
      TextView textView1, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button5 = button5;
    this.button6 = button6;
    this.chkLocation = chkLocation;
    this.chkPersonal = chkPersonal;
    this.chkPrivacy = chkPrivacy;
    this.chkService = chkService;
    this.imageView = imageView;
    this.linearLayout2 = linearLayout2;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.textView4 = textView4;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView1 = textView1;
    this.txtTitle = txtTitle;
    // Reads the constructor parameters, not the fields, so if the check box arguments are swapped,
    // both names of a box move together.
    this.checkFirst = chkService;
    this.checkSecond = chkPersonal;
    this.checkThird = chkPrivacy;
  }

  public abstract void setPresenter(ViewClickListener presenter);

  /** The name the caller uses for setPresenter. */
  public void setActivity(ViewClickListener presenter) {
    // Pure delegation, so whatever the subclass does in setPresenter happens here too, including
    // with null.
    setPresenter(presenter);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returning false tells the data binding runtime that the id was not handled, so a listener
    // passed by variable id is dropped.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is registered, so a field change never asks for a rebind.
    return false;
  }
}
