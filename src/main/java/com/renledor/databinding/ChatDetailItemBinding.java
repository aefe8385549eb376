/*
 * Abstract holder for the sixteen views of a chat message row. The views form the user's own
 * block, the other party's block and a date divider. A subclass looks the views up and passes them
 * to the constructor, and this class only stores them. No variables or bound expressions exist, so
 * callers fill the views and show or hide them directly.
 */
package com.renledor.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding base for one chat message row (item_chat_detail): the date divider, the partner's
 * block (layoutOtherChat: photo, nickname, text, picture, time, greeting) and the user's block
 * (layoutMeChat). The names are the ones ChatDetailAdapter uses.
 */
public abstract class ChatDetailItemBinding extends ViewDataBinding {
  @NonNull public final ImageView minePhotoImage;
  @NonNull public final ImageView otherPhotoImage;
  @NonNull public final ImageView profileImage;
  @NonNull public final LinearLayout mineEmojiView;
  @NonNull public final LinearLayout otherLayout;
  /**
   * Unlike otherLayout, the user's block is a RelativeLayout. Code that sets layout params on its
   * children must therefore use RelativeLayout.LayoutParams.
   */
  @NonNull public final RelativeLayout mineLayout;
  @NonNull public final LinearLayout llChat;
  @NonNull public final LinearLayout dateLayout;
  @NonNull public final TextView mineMessageText;
  @NonNull public final TextView dateText;
  @NonNull public final TextView txtGreeting;
  @NonNull public final TextView otherMessageText;
  @NonNull public final TextView otherNicknameText;
  @NonNull public final TextView otherTimeText;
  @NonNull public final TextView nicknameText;
  @NonNull public final TextView mineTimeText;

  /**
   * The local field count goes straight to ViewDataBinding. onFieldChange returns false, so no
   * observed field ever causes a rebind from this class.
   */
  protected ChatDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView minePhotoImage, ImageView otherPhotoImage, ImageView profileImage,
      LinearLayout mineEmojiView, LinearLayout otherLayout, RelativeLayout mineLayout,
      LinearLayout llChat, LinearLayout dateLayout, TextView mineMessageText, TextView dateText,
      TextView txtGreeting, TextView otherMessageText, TextView otherNicknameText,
      TextView otherTimeText, TextView nicknameText, TextView mineTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    // The views are stored exactly as passed, without checks. The @NonNull markers are therefore a
    // precondition on the subclass, which must supply real views in this parameter order.
    this.minePhotoImage = minePhotoImage;
    this.otherPhotoImage = otherPhotoImage;
    this.profileImage = profileImage;
    this.mineEmojiView = mineEmojiView;
    this.otherLayout = otherLayout;
    this.mineLayout = mineLayout;
    this.llChat = llChat;
    this.dateLayout = dateLayout;
    this.mineMessageText = mineMessageText;
    this.dateText = dateText;
    this.txtGreeting = txtGreeting;
    this.otherMessageText = otherMessageText;
    this.otherNicknameText = otherNicknameText;
    this.otherTimeText = otherTimeText;
    this.nicknameText = nicknameText;
    this.mineTimeText = mineTimeText;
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
