/*
 * Binds dialog_new_user_cash_progress, whose LinearLayout root must carry seventeen children:
 * three ConstraintLayouts, five ImageViews, two ProgressBars, six TextViews and one plain View.
 * inflate creates the tree, and bind resolves every id in a fixed order. bind either returns a
 * fully populated binding or throws naming the first id not found. Because the fields are final
 * and set once, a binding reflects the tree as it was at bind time; a view later removed from the
 * tree is still referenced here.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class DialogNewUserCashProgressBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only way out, typed as LinearLayout rather than View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clProgressGift;

  @NonNull
  public final ConstraintLayout clProgressWithdraw;

  @NonNull
  public final ConstraintLayout clRecentVipRecord;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnGoToFinish;

  @NonNull
  public final ImageView ivBtnQuestion;

  @NonNull
  public final ImageView ivBtnWithdraw;

  @NonNull
  public final ImageView ivRecentVipRecordHead;

  @NonNull
  public final ProgressBar pbGiftProgress;

  @NonNull
  public final ProgressBar pbWithdrawProgress;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvGiftMissionTitle;

  @NonNull
  public final TextView tvGiftProgress;

  @NonNull
  public final TextView tvProgressWithdrawIndicator;

  @NonNull
  public final TextView tvRecentVipRecordContent;

  @NonNull
  public final TextView tvWithdrawRemain;

  /**
   * Typed as View, so any view class under R.id.view_bg satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View viewBg;

  /**
   * Private. The argument order in the constructor call at the end of bind must match this
   * parameter list, because same-typed parameters are interchangeable to the compiler. Swapping
   * two of the six TextViews would compile and wire the wrong views.
   */
  private DialogNewUserCashProgressBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clProgressGift, @NonNull ConstraintLayout clProgressWithdraw, @NonNull ConstraintLayout clRecentVipRecord, @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnGoToFinish, @NonNull ImageView ivBtnQuestion, @NonNull ImageView ivBtnWithdraw, @NonNull ImageView ivRecentVipRecordHead, @NonNull ProgressBar pbGiftProgress, @NonNull ProgressBar pbWithdrawProgress, @NonNull TextView tvBalance, @NonNull TextView tvGiftMissionTitle, @NonNull TextView tvGiftProgress, @NonNull TextView tvProgressWithdrawIndicator, @NonNull TextView tvRecentVipRecordContent, @NonNull TextView tvWithdrawRemain, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clProgressGift = clProgressGift;
    this.clProgressWithdraw = clProgressWithdraw;
    this.clRecentVipRecord = clRecentVipRecord;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnGoToFinish = ivBtnGoToFinish;
    this.ivBtnQuestion = ivBtnQuestion;
    this.ivBtnWithdraw = ivBtnWithdraw;
    this.ivRecentVipRecordHead = ivRecentVipRecordHead;
    this.pbGiftProgress = pbGiftProgress;
    this.pbWithdrawProgress = pbWithdrawProgress;
    this.tvBalance = tvBalance;
    this.tvGiftMissionTitle = tvGiftMissionTitle;
    this.tvGiftProgress = tvGiftProgress;
    this.tvProgressWithdrawIndicator = tvProgressWithdrawIndicator;
    this.tvRecentVipRecordContent = tvRecentVipRecordContent;
    this.tvWithdrawRemain = tvWithdrawRemain;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true the inflater would return parent, and bind would search the wrong
    // view and cast parent to LinearLayout. With false it returns the new root. Attachment is a
    // separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_new_user_cash_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashProgressBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup breaks out to the throw below, while success returns from
    // inside. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.cl_progress_gift;
      // A view of the wrong class under this id fails at the implicit cast of the generic result
      // with ClassCastException, before the null check.
      ConstraintLayout clProgressGift = ViewBindings.findChildViewById(rootView, id);
      if (clProgressGift == null) {
        break missingId;
      }

      id = R.id.cl_progress_withdraw;
      ConstraintLayout clProgressWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (clProgressWithdraw == null) {
        break missingId;
      }

      id = R.id.cl_recent_vip_record;
      ConstraintLayout clRecentVipRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecentVipRecord == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_btn_go_to_finish;
      ImageView ivBtnGoToFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnGoToFinish == null) {
        break missingId;
      }

      id = R.id.iv_btn_question;
      ImageView ivBtnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnQuestion == null) {
        break missingId;
      }

      id = R.id.iv_btn_withdraw;
      ImageView ivBtnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_recent_vip_record_head;
      ImageView ivRecentVipRecordHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentVipRecordHead == null) {
        break missingId;
      }

      // If several ids are missing, the one reported is the earliest in this sequence. For
      // example, with pb_gift_progress and tv_balance both absent, the message names
      // pb_gift_progress.
      id = R.id.pb_gift_progress;
      ProgressBar pbGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbGiftProgress == null) {
        break missingId;
      }

      id = R.id.pb_withdraw_progress;
      ProgressBar pbWithdrawProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWithdrawProgress == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_gift_mission_title;
      TextView tvGiftMissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_gift_progress;
      TextView tvGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_withdraw_indicator;
      TextView tvProgressWithdrawIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressWithdrawIndicator == null) {
        break missingId;
      }

      id = R.id.tv_recent_vip_record_content;
      TextView tvRecentVipRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentVipRecordContent == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_remain;
      TextView tvWithdrawRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRemain == null) {
        break missingId;
      }

      // Last lookup; getting past it means all seventeen views were found.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogNewUserCashProgressBinding((LinearLayout) rootView, clProgressGift, clProgressWithdraw, clRecentVipRecord, ivBtnClose, ivBtnGoToFinish, ivBtnQuestion, ivBtnWithdraw, ivRecentVipRecordHead, pbGiftProgress, pbWithdrawProgress, tvBalance, tvGiftMissionTitle, tvGiftProgress, tvProgressWithdrawIndicator, tvRecentVipRecordContent, tvWithdrawRemain, viewBg);
    }
    // getResourceName turns the int id back into its full resource name for the message. A missing
    // tv_withdraw_remain is reported by that name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
