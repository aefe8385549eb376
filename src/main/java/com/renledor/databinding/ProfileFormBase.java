/*
 * Holds the views of a long basic-info form for a subclass that looks them up and passes them in.
 * The constructor stores every view under a generic name and then assigns the same objects to
 * descriptive alias fields, so both names refer to one view. Click handling and dirty tracking are
 * left to the subclass. It implements setClickHandler and markDirtyAndRebind, along with
 * hasPendingBindings and executeBindings from ViewDataBinding. invalidateAll here simply calls
 * markDirtyAndRebind. No layout variables or observable fields are accepted.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the basic-info form (activity_vip_basic_info). ProfileFormBinding fills the
 * generic fields (iconView, button1..button29, textView1..textView7); the caller's names
 * personality01..personality20 (button7..button26) and bodyShape, contactType, education, height,
 * location, smoking, carModel (textView1..textView7) refer to the same views.
 */
public abstract class ProfileFormBase extends ViewDataBinding {
  /**
   * Generic view fields, in the order the constructor takes them. The alias fields further down
   * point at some of these same objects.
   */
  @NonNull public final ImageView iconView;
  @NonNull public final Button button1;
  @NonNull public final Button button2;
  @NonNull public final Button button3;
  @NonNull public final Button button4;
  @NonNull public final Button button5;
  @NonNull public final Button button6;
  @NonNull public final Button button7;
  @NonNull public final Button button8;
  @NonNull public final Button button9;
  @NonNull public final Button button10;
  @NonNull public final Button button11;
  @NonNull public final Button button12;
  @NonNull public final Button button13;
  @NonNull public final Button button14;
  @NonNull public final Button button15;
  @NonNull public final Button button16;
  @NonNull public final Button button17;
  @NonNull public final Button button18;
  @NonNull public final Button button19;
  @NonNull public final Button button20;
  @NonNull public final Button button21;
  @NonNull public final Button button22;
  @NonNull public final Button button23;
  @NonNull public final Button button24;
  @NonNull public final Button button25;
  @NonNull public final Button button26;
  @NonNull public final Button button27;
  @NonNull public final Button button28;
  @NonNull public final Button button29;
  /**
   * The edit fields and salaryLayout have no alias and are reached only by these names.
   */
  @NonNull public final EditText contactValue;
  @NonNull public final EditText email;
  @NonNull public final EditText occupation;
  @NonNull public final EditText nickname;
  @NonNull public final EditText password;
  @NonNull public final EditText salary;
  @NonNull public final LinearLayout salaryLayout;
  @NonNull public final TextView textView1;
  @NonNull public final TextView textView2;
  @NonNull public final TextView textView3;
  @NonNull public final TextView textView4;
  @NonNull public final TextView textView5;
  @NonNull public final TextView textView6;
  @NonNull public final TextView textView7;
  @NonNull public final TextView txtTitle;

  /**
   * Each name on this line is a separate final field and must be assigned exactly once in the
   * constructor, which the alias block there does.
   */
  @NonNull public final Button personality01, personality02, personality03, personality04, personality05, personality06, personality07, personality08, personality09, personality10, personality11, personality12, personality13, personality14, personality15, personality16, personality17, personality18, personality19, personality20;
  @NonNull public final TextView bodyShape, contactType, education, height, location, smoking, carModel;

  /**
   * Not assigned anywhere in this class, so it stays null until a subclass sets it.
   */
  protected ViewClickListener clickHandler;

  /**
   * Takes views the subclass has already found. Nothing here checks them for null, so each is
   * stored as passed, and _localFieldCount goes straight to ViewDataBinding.
   */
  protected ProfileFormBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView,
      Button button1,
      Button button2,
      Button button3,
      Button button4,
      Button button5,
      Button button6,
      Button button7,
      Button button8,
      Button button9,
      Button button10,
      Button button11,
      Button button12,
      Button button13,
      Button button14,
      Button button15,
      Button button16,
      Button button17,
      Button button18,
      Button button19,
      Button button20,
      Button button21,
      Button button22,
      Button button23,
      Button button24,
      Button button25,
      Button button26,
      Button button27,
      Button button28,
      Button button29,
      EditText contactValue,
      EditText email,
      EditText occupation,
      EditText nickname,
      EditText password,
      EditText salary,
      LinearLayout salaryLayout,
      TextView textView1,
      TextView textView2,
      TextView textView3,
      TextView textView4,
      TextView textView5,
      TextView textView6,
      TextView textView7,
      TextView txtTitle) {
    // The super call must come first, so all final fields are assigned after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.contactValue = contactValue;
    this.email = email;
    this.occupation = occupation;
    this.nickname = nickname;
    this.password = password;
    this.salary = salary;
    this.salaryLayout = salaryLayout;
    this.txtTitle = txtTitle;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button8 = button8;
    this.button9 = button9;
    this.button10 = button10;
    this.button11 = button11;
    this.button12 = button12;
    this.button13 = button13;
    this.button14 = button14;
    this.button15 = button15;
    this.button16 = button16;
    this.button17 = button17;
    this.button18 = button18;
    this.button19 = button19;
    this.button20 = button20;
    this.button21 = button21;
    this.button22 = button22;
    this.button23 = button23;
    this.button24 = button24;
    this.button25 = button25;
    this.button26 = button26;
    this.button27 = button27;
    this.button28 = button28;
    this.button29 = button29;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    // Stores the same Button objects already held as button7 to button26, so personality01 and
    // button7 are one view. A caller may use either name and affects the same widget.
    this.personality01 = button7;
    this.personality02 = button8;
    this.personality03 = button9;
    this.personality04 = button10;
    this.personality05 = button11;
    this.personality06 = button12;
    this.personality07 = button13;
    this.personality08 = button14;
    this.personality09 = button15;
    this.personality10 = button16;
    this.personality11 = button17;
    this.personality12 = button18;
    this.personality13 = button19;
    this.personality14 = button20;
    this.personality15 = button21;
    this.personality16 = button22;
    this.personality17 = button23;
    this.personality18 = button24;
    this.personality19 = button25;
    this.personality20 = button26;
    // The same holds for the text views: bodyShape is textView1, and so on in order, until
    // carModel is textView7.
    this.bodyShape = textView1;
    this.contactType = textView2;
    this.education = textView3;
    this.height = textView4;
    this.location = textView5;
    this.smoking = textView6;
    this.carModel = textView7;
  }

  /**
   * Declared without a body. Each concrete subclass decides what storing a handler does to the
   * views.
   */
  public abstract void setClickHandler(ViewClickListener clickHandler);

  /** Sets every dirty flag of the subclass and schedules a rebind. */
  public abstract void markDirtyAndRebind();

  @Override
  public void invalidateAll() {
    markDirtyAndRebind();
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
