/*
 * Declares the views of the talk tab and leaves view lookup and binding to a subclass. The
 * subclass finds the views and passes them to the protected constructor, which stores each one
 * under its layout name. Five of the text references are also copied into the names callers use.
 * The presenter reaches the views only through the subclass's setPresenter; setFragment merely
 * forwards to it.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renledor.listener.ViewClickListener;
import com.renledor.util.HgSquareFloatButton;

/**
 * Binding base for the talk tab (fragment_talk1_main): the greeting button, the talk list, the
 * submenu with its five filter texts and the write button. The caller's names txtAll, txtArea,
 * txtTown, txtNear and txtMyTalk refer to textView2..textView6.
 */
public abstract class FragmentTalk1MainBinding extends ViewDataBinding {
  @NonNull public final HgSquareFloatButton floatButton1;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout submenuLayout;
  @NonNull public final TextView textView2;
  @NonNull public final TextView textView3;
  @NonNull public final TextView textView6;
  @NonNull public final TextView textView5;
  @NonNull public final TextView textView4;
  @NonNull public final Button button7;

  /**
   * These are aliases, not extra views: txtAll is textView2, txtArea textView3, txtTown textView4,
   * txtNear textView5 and txtMyTalk textView6.
   */
  @NonNull public final TextView txtAll, txtArea, txtTown, txtNear, txtMyTalk;

  /**
   * Nothing in this class reads it; it is there for the subclass to fill and use.
   */
  protected ViewClickListener presenter;

  /**
   * The layout order puts textView6 before textView5 and textView4. Swapping arguments of the same
   * type would still compile but would give the aliases the wrong views.
   */
  protected FragmentTalk1MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HgSquareFloatButton floatButton1, RecyclerView recyclerView, LinearLayout submenuLayout,
      TextView textView2, TextView textView3, TextView textView6, TextView textView5,
      TextView textView4, Button button7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.floatButton1 = floatButton1;
    this.recyclerView = recyclerView;
    this.submenuLayout = submenuLayout;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.textView5 = textView5;
    this.textView4 = textView4;
    this.button7 = button7;
    this.txtAll = textView2;
    this.txtArea = textView3;
    this.txtTown = textView4;
    this.txtNear = textView5;
    this.txtMyTalk = textView6;
  }

  /**
   * The subclass decides how and when the presenter is attached to the views.
   */
  public abstract void setPresenter(ViewClickListener presenter);

  /** The name the caller uses for setPresenter. */
  public void setFragment(ViewClickListener presenter) {
    setPresenter(presenter);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every id is refused, so the presenter must come through setPresenter or setFragment.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
