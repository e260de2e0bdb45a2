/*
 * Gives typed access to four child views of the dialog_ad_focused_user_wheel_multi_reward layout:
 * an ImageView, a Lottie animation view and two TextViews. inflate creates the layout and passes
 * the root to bind. bind resolves iv_btn_confirm, lav_background, tv_congratulation and
 * tv_multi_card_reward_times in that order. It returns a binding around the LinearLayout root, or
 * throws naming the first absent id.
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

public final class DialogAdFocusedUserWheelMultiRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnConfirm;

  /**
   * Comes from the Lottie library, so the layout must declare a LottieAnimationView, or a
   * subclass, at lav_background for the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView lavBackground;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvMultiCardRewardTimes;

  /**
   * Private, so instances exist only through bind with all four views resolved. The two TextView
   * parameters must stay in the order bind passes them.
   */
  private DialogAdFocusedUserWheelMultiRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnConfirm, @NonNull LottieAnimationView lavBackground, @NonNull TextView tvCongratulation, @NonNull TextView tvMultiCardRewardTimes) {
    this.rootView = rootView;
    this.ivBtnConfirm = ivBtnConfirm;
    this.lavBackground = lavBackground;
    this.tvCongratulation = tvCongratulation;
    this.tvMultiCardRewardTimes = tvMultiCardRewardTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdFocusedUserWheelMultiRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdFocusedUserWheelMultiRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, and bind needs
    // that root. Attaching is done separately with addView, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ad_focused_user_wheel_multi_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdFocusedUserWheelMultiRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break leaves the failed id in place. If
    // lav_background is absent, the exception names it, and the two TextView lookups are skipped.
    missingId: {
      id = R.id.iv_btn_confirm;
      ImageView ivBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnConfirm == null) {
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

      id = R.id.tv_multi_card_reward_times;
      TextView tvMultiCardRewardTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiCardRewardTimes == null) {
        break missingId;
      }

      // All four views were found. The cast requires the top element of
      // dialog_ad_focused_user_wheel_multi_reward to be a LinearLayout; otherwise
      // ClassCastException is thrown here.
      return new DialogAdFocusedUserWheelMultiRewardBinding((LinearLayout) rootView, ivBtnConfirm, lavBackground, tvCongratulation, tvMultiCardRewardTimes);
    }
    // Reached only through a break. The failed id is turned into its package:type/entry resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
