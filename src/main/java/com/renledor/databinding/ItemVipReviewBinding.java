/*
 * Exposes every view of a review row, including the five star images, the report, delete, action
 * and open-answer buttons, and the layouts for no answer, locked answer, answer guide and the
 * answer itself. Adapters read these fields and attach their own listeners. The constructor fills
 * 24 slots from the id map and then copies several of them into second fields. The binding pass
 * only clears the dirty flags and changes no view.
 */
package com.renledor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renledor.R;

/**
 * Binding for item_vip_review, used by VipMyReviewAdapter and VipReviewAdapter, which set their
 * own click listeners. Where the two adapters name one view differently, both fields point to it
 * (ivProfile/imgProfile, tvMessage/textReview, tvAnswerMessage/textAnswer and so on).
 */
public class ItemVipReviewBinding extends ViewDataBinding {
  @Nullable private static final IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;
  static {
    // The ids fill slots 1 to 24, which is why the constructor asks mapBindings for 25 entries.
    // The order here fixes the index each field reads below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_profile, 1);
    sViewsWithIds.put(R.id.tv_nickname, 2);
    sViewsWithIds.put(R.id.view_extra, 3);
    sViewsWithIds.put(R.id.iv_star1, 4);
    sViewsWithIds.put(R.id.iv_star2, 5);
    sViewsWithIds.put(R.id.iv_star3, 6);
    sViewsWithIds.put(R.id.iv_star4, 7);
    sViewsWithIds.put(R.id.iv_star5, 8);
    sViewsWithIds.put(R.id.tv_date, 9);
    sViewsWithIds.put(R.id.tv_message, 10);
    sViewsWithIds.put(R.id.btn_report, 11);
    sViewsWithIds.put(R.id.btn_delete_review, 12);
    sViewsWithIds.put(R.id.btn_action, 13);
    sViewsWithIds.put(R.id.ll_no_answer, 14);
    sViewsWithIds.put(R.id.ll_answer_locked, 15);
    sViewsWithIds.put(R.id.ll_answer_guide, 16);
    sViewsWithIds.put(R.id.layout_answer, 17);
    sViewsWithIds.put(R.id.tv_answer_nickname, 18);
    sViewsWithIds.put(R.id.tv_answer_date, 19);
    sViewsWithIds.put(R.id.answer_placeholder, 20);
    sViewsWithIds.put(R.id.btn_open_answer, 21);
    sViewsWithIds.put(R.id.tv_answer_message, 22);
    sViewsWithIds.put(R.id.btn_delete_answer, 23);
    sViewsWithIds.put(R.id.btn_report_answer, 24);
  }
  @NonNull public final ImageView ivProfile;
  @NonNull public final ImageView imgProfile;
  @NonNull public final TextView tvNickname;
  @NonNull public final TextView textNickname;
  @NonNull public final View viewExtra;
  @NonNull public final View hiddenView;
  @NonNull public final ImageView ivStar1;
  @NonNull public final ImageView imgStar1;
  @NonNull public final ImageView ivStar2;
  @NonNull public final ImageView imgStar2;
  @NonNull public final ImageView ivStar3;
  @NonNull public final ImageView imgStar3;
  @NonNull public final ImageView ivStar4;
  @NonNull public final ImageView imgStar4;
  @NonNull public final ImageView ivStar5;
  @NonNull public final ImageView imgStar5;
  @NonNull public final TextView tvDate;
  @NonNull public final TextView textReviewDate;
  @NonNull public final TextView tvMessage;
  @NonNull public final TextView textReview;
  @NonNull public final Button btnReport;
  @NonNull public final Button btnReportReview;
  @NonNull public final Button btnDeleteReview;
  @NonNull public final Button btnAction;
  @NonNull public final LinearLayout llNoAnswer;
  @NonNull public final LinearLayout llAnswerLocked;
  @NonNull public final LinearLayout llAnswerGuide;
  @NonNull public final LinearLayout layoutAnswer;
  @NonNull public final TextView tvAnswerNickname;
  @NonNull public final TextView textAnswerNickname;
  @NonNull public final TextView tvAnswerDate;
  @NonNull public final TextView textAnswerDate;
  @NonNull public final View answerPlaceholder;
  @NonNull public final Button btnOpenAnswer;
  @NonNull public final TextView tvAnswerMessage;
  @NonNull public final TextView textAnswer;
  @NonNull public final Button btnDeleteAnswer;
  @NonNull public final Button btnReportAnswer;
  /** Bit 0x2: invalidateAll. */
  private long mDirtyFlags = -1L;

  public ItemVipReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException at construction if the layout uses another view type for
    // that id.
    Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
    this.ivProfile = (ImageView) bindings[1];
    // The second field copies the reference, not the view, so both names are the same object. A
    // visibility or text change through either one shows on the single view, and comparing them
    // with == gives true.
    this.imgProfile = this.ivProfile;
    this.tvNickname = (TextView) bindings[2];
    this.textNickname = this.tvNickname;
    this.viewExtra = (View) bindings[3];
    this.hiddenView = this.viewExtra;
    this.ivStar1 = (ImageView) bindings[4];
    this.imgStar1 = this.ivStar1;
    this.ivStar2 = (ImageView) bindings[5];
    this.imgStar2 = this.ivStar2;
    this.ivStar3 = (ImageView) bindings[6];
    this.imgStar3 = this.ivStar3;
    this.ivStar4 = (ImageView) bindings[7];
    this.imgStar4 = this.ivStar4;
    this.ivStar5 = (ImageView) bindings[8];
    this.imgStar5 = this.ivStar5;
    this.tvDate = (TextView) bindings[9];
    this.textReviewDate = this.tvDate;
    this.tvMessage = (TextView) bindings[10];
    this.textReview = this.tvMessage;
    // btnReport and btnReportReview share slot 11. btnDeleteReview, btnAction and the answer
    // layouts below have only one field each.
    this.btnReport = (Button) bindings[11];
    this.btnReportReview = this.btnReport;
    this.btnDeleteReview = (Button) bindings[12];
    this.btnAction = (Button) bindings[13];
    this.llNoAnswer = (LinearLayout) bindings[14];
    this.llAnswerLocked = (LinearLayout) bindings[15];
    this.llAnswerGuide = (LinearLayout) bindings[16];
    this.layoutAnswer = (LinearLayout) bindings[17];
    this.tvAnswerNickname = (TextView) bindings[18];
    this.textAnswerNickname = this.tvAnswerNickname;
    this.tvAnswerDate = (TextView) bindings[19];
    this.textAnswerDate = this.tvAnswerDate;
    // answerPlaceholder and viewExtra are typed as plain View, so any view type under those ids
    // passes the cast.
    this.answerPlaceholder = (View) bindings[20];
    this.btnOpenAnswer = (Button) bindings[21];
    this.tvAnswerMessage = (TextView) bindings[22];
    this.textAnswer = this.tvAnswerMessage;
    this.btnDeleteAnswer = (Button) bindings[23];
    this.btnReportAnswer = (Button) bindings[24];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the only bit this binding sets, so overwriting the word loses nothing.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the views, so content set by an adapter is never overwritten by a
    // pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
