/*
 * Gives typed access to the views of dialog_new_user_cash_make_double_reward. Either inflate
 * overload builds the tree and hands it to bind. bind finds five required children in a fixed
 * order and stops at the first missing one with a NullPointerException; otherwise it wraps them
 * with the root in a new binding.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class DialogNewUserCashMakeDoubleRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnGoToMake;

  @NonNull
  public final LottieAnimationView lavBackground;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTips;

  /**
   * Only bind calls this, so each field is set from a successful lookup.
   */
  private DialogNewUserCashMakeDoubleRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnGoToMake, @NonNull LottieAnimationView lavBackground, @NonNull TextView tvMoney, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnGoToMake = ivBtnGoToMake;
    this.lavBackground = lavBackground;
    this.tvMoney = tvMoney;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashMakeDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashMakeDoubleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root, not parent, because attachToRoot is false. addView
    // is then done here only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_user_cash_make_double_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashMakeDoubleRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so at the break id holds the first id that found
    // nothing.
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_btn_go_to_make;
      // findChildViewById is generic, so assigning its result to an ImageView casts it. A view of
      // another type under iv_btn_go_to_make throws ClassCastException rather than reaching the
      // null check.
      ImageView ivBtnGoToMake = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnGoToMake == null) {
        break missingId;
      }

      id = R.id.lav_background;
      LottieAnimationView lavBackground = ViewBindings.findChildViewById(rootView, id);
      if (lavBackground == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException.
      return new DialogNewUserCashMakeDoubleRewardBinding((LinearLayout) rootView, ivBtnClose, ivBtnGoToMake, lavBackground, tvMoney, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
