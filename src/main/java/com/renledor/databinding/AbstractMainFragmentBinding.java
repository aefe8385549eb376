/*
 * Holds one public final reference per view of the main screen layout, all set once by the
 * constructor, plus the bindable listener field mData that only a subclass fills, through setData.
 * The base ViewDataBinding keeps the root view and binding component passed up in the constructor.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.renledor.listener.ViewClickListener;

/**
 * Binding base for the main screen (activity_main): title bar, megaphone, the fragment container
 * flFrag and the five tabs. The click listener comes through setData.
 */
public abstract class AbstractMainFragmentBinding extends ViewDataBinding {
  @NonNull public final ImageView firstImage;
  @NonNull public final ImageView secondImage;
  @NonNull public final ImageView thirdImage;
  @NonNull public final FrameLayout flFrag;
  @NonNull public final ImageView fourthImage;
  @NonNull public final ImageView fifthImage;
  @NonNull public final ImageView imgLogo;
  @NonNull public final ImageView imgAround;
  @NonNull public final RelativeLayout llAround;
  @NonNull public final ImageView imgChat;
  @NonNull public final RelativeLayout llChat;
  @NonNull public final ImageView imgMore;
  @NonNull public final RelativeLayout llMore;
  @NonNull public final ImageView imgTalk;
  @NonNull public final RelativeLayout llTalk;
  @NonNull public final ImageView imgVIP;
  @NonNull public final RelativeLayout llVIP;
  @NonNull public final FrameLayout megaphoneLayout;
  /**
   * A TextSwitcher shows text only after it has a view factory or two child views, so its user has
   * to supply one before calling setText.
   */
  @NonNull public final TextSwitcher megaphoneSwitcher;
  @NonNull public final LinearLayout tabBar;
  @NonNull public final RelativeLayout titleLayout;
  @NonNull public final TextView tvAround;
  @NonNull public final TextView tvChat;
  @NonNull public final TextView tvMore;
  @NonNull public final TextView tvTalk;
  @NonNull public final TextView tvVip;
  @NonNull public final TextView txtMsgCount;
  @NonNull public final TextView headerText;
  @NonNull public final TextView txtTitle;

  @Bindable
  protected ViewClickListener mData;

  /**
   * Many parameters share a type (ImageView, TextView, RelativeLayout), so swapping two arguments
   * still compiles but wires the wrong views. _localFieldCount tells ViewDataBinding how many
   * observable locals to track.
   */
  protected AbstractMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage, FrameLayout flFrag,
      ImageView fourthImage, ImageView fifthImage, ImageView imgLogo, ImageView imgAround,
      RelativeLayout llAround, ImageView imgChat, RelativeLayout llChat, ImageView imgMore,
      RelativeLayout llMore, ImageView imgTalk, RelativeLayout llTalk, ImageView imgVIP,
      RelativeLayout llVIP, FrameLayout megaphoneLayout, TextSwitcher megaphoneSwitcher,
      LinearLayout tabBar, RelativeLayout titleLayout, TextView tvAround, TextView tvChat,
      TextView tvMore, TextView tvTalk, TextView tvVip, TextView txtMsgCount, TextView headerText,
      TextView txtTitle) {
    // Java requires the super call first; the view fields below are assigned after it, each
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.flFrag = flFrag;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.imgLogo = imgLogo;
    this.imgAround = imgAround;
    this.llAround = llAround;
    this.imgChat = imgChat;
    this.llChat = llChat;
    this.imgMore = imgMore;
    this.llMore = llMore;
    this.imgTalk = imgTalk;
    this.llTalk = llTalk;
    this.imgVIP = imgVIP;
    this.llVIP = llVIP;
    this.megaphoneLayout = megaphoneLayout;
    this.megaphoneSwitcher = megaphoneSwitcher;
    this.tabBar = tabBar;
    this.titleLayout = titleLayout;
    this.tvAround = tvAround;
    this.tvChat = tvChat;
    this.tvMore = tvMore;
    this.tvTalk = tvTalk;
    this.tvVip = tvVip;
    this.txtMsgCount = txtMsgCount;
    this.headerText = headerText;
    this.txtTitle = txtTitle;
  }

  /**
   * A subclass stores the listener in mData and is expected to request a rebind so the click
   * bindings pick it up.
   */
  public abstract void setData(@Nullable ViewClickListener data);
}
