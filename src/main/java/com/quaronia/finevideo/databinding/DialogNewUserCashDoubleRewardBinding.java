/*
 * Connects the dialog_new_user_cash_double_reward layout to typed view fields. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up four required child views by id
 * and throws if any is absent, so a constructed binding always holds all four.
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

public final class DialogNewUserCashDoubleRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final LottieAnimationView lavBackground;

  @NonNull
  public final TextView tvBtnConfirm;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private, so every instance comes from bind after all four lookups have succeeded.
   */
  private DialogNewUserCashDoubleRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose, @NonNull LottieAnimationView lavBackground, @NonNull TextView tvBtnConfirm, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.lavBackground = lavBackground;
    this.tvBtnConfirm = tvBtnConfirm;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the inflater creates no parent-derived layout params for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashDoubleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself, which bind needs. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_new_user_cash_double_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashDoubleRewardBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so after a break it names the first missing view. For example,
    // if tv_btn_confirm is absent, the message ends with tv_btn_confirm's resource name and
    // tv_money is never looked up.
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.lav_background;
      LottieAnimationView lavBackground = ViewBindings.findChildViewById(rootView, id);
      if (lavBackground == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      TextView tvBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      return new DialogNewUserCashDoubleRewardBinding((LinearLayout) rootView, ivBtnClose, lavBackground, tvBtnConfirm, tvMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
