/*
 * Maps the views of the dialog_ad_focused_user_wheel_normal_reward layout onto typed, final
 * fields. Callers either inflate the layout, which builds the view tree and hands it to bind, or
 * call bind on a tree they already hold. bind looks up seven children by id in a fixed order and
 * either returns a complete binding or throws, naming the first id it could not find. The root
 * must be a LinearLayout, and getRoot gives back that same instance.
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

public final class DialogAdFocusedUserWheelNormalRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnMultiTimes;

  @NonNull
  public final ImageView ivBtnOneMoreTime;

  @NonNull
  public final LottieAnimationView lavBackground;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvRemainTimesTag;

  @NonNull
  public final TextView tvRewardTimes;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private DialogAdFocusedUserWheelNormalRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnMultiTimes, @NonNull ImageView ivBtnOneMoreTime, @NonNull LottieAnimationView lavBackground, @NonNull TextView tvCongratulation, @NonNull TextView tvRemainTimesTag, @NonNull TextView tvRewardTimes) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnMultiTimes = ivBtnMultiTimes;
    this.ivBtnOneMoreTime = ivBtnOneMoreTime;
    this.lavBackground = lavBackground;
    this.tvCongratulation = tvCongratulation;
    this.tvRemainTimesTag = tvRemainTimesTag;
    this.tvRewardTimes = tvRewardTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdFocusedUserWheelNormalRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFocusedUserWheelNormalRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; the addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ad_focused_user_wheel_normal_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFocusedUserWheelNormalRewardBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so a break out of the labeled block leaves it holding
    // the id of the view that was missing.
    int id;
    missingId: {
      // Lookups run in field order, so if both iv_btn_close and tv_reward_times are absent, the
      // error names iv_btn_close.
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_btn_multi_times;
      ImageView ivBtnMultiTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMultiTimes == null) {
        break missingId;
      }

      id = R.id.iv_btn_one_more_time;
      ImageView ivBtnOneMoreTime = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnOneMoreTime == null) {
        break missingId;
      }

      id = R.id.lav_background;
      LottieAnimationView lavBackground = ViewBindings.findChildViewById(rootView, id);
      if (lavBackground == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_remain_times_tag;
      TextView tvRemainTimesTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTimesTag == null) {
        break missingId;
      }

      id = R.id.tv_reward_times;
      TextView tvRewardTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTimes == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogAdFocusedUserWheelNormalRewardBinding((LinearLayout) rootView, ivBtnClose, ivBtnMultiTimes, ivBtnOneMoreTime, lavBackground, tvCongratulation, tvRemainTimesTag, tvRewardTimes);
    }
    // Reached only after a break; getResourceName turns the int id into a name of the form
    // package:id/tv_reward_times for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
