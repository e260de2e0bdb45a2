/*
 * Gives typed access to the views of activity_ad_focused_user_wheel under a LinearLayout root,
 * including two Lottie animation views, a ProgressBar and the custom AdFocusedUserWheelView.
 * Callers either use inflate, which produces the tree and passes it to bind, or call bind on a
 * tree they already have. bind looks up fifteen children in a fixed order and stops at the first
 * one absent, reporting its resource name.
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
import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.module.adfocuseduser.wheel.view.AdFocusedUserWheelView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class ActivityAdFocusedUserWheelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clActivityRule;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivBtnDraw;

  @NonNull
  public final ImageView ivReceivedVipStamp;

  /**
   * Both Lottie fields are LottieAnimationView, so a view of another class under these ids fails
   * with ClassCastException inside bind.
   */
  @NonNull
  public final LottieAnimationView lavDrawGuide;

  @NonNull
  public final LottieAnimationView lavGiftBox;

  @NonNull
  public final ProgressBar pbProgressToEarnVip;

  @NonNull
  public final TextView tvActivityRule1;

  @NonNull
  public final TextView tvActivityRule2;

  @NonNull
  public final TextView tvActivityRule3;

  @NonNull
  public final TextView tvProgressToEarnVip;

  @NonNull
  public final TextView tvTagRemainTimes;

  @NonNull
  public final TextView tvTimesCardNum;

  @NonNull
  public final TextView tvTitleProgressTimesToEarnVip;

  /**
   * Typed as the app's AdFocusedUserWheelView, so the layout must place that class or a subclass
   * under view_wheel.
   */
  @NonNull
  public final AdFocusedUserWheelView viewWheel;

  /**
   * Private: instances come only from bind, which supplies each view after its null check.
   */
  private ActivityAdFocusedUserWheelBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clActivityRule, @NonNull ImageView ivBtnBack, @NonNull ImageView ivBtnDraw, @NonNull ImageView ivReceivedVipStamp, @NonNull LottieAnimationView lavDrawGuide, @NonNull LottieAnimationView lavGiftBox, @NonNull ProgressBar pbProgressToEarnVip, @NonNull TextView tvActivityRule1, @NonNull TextView tvActivityRule2, @NonNull TextView tvActivityRule3, @NonNull TextView tvProgressToEarnVip, @NonNull TextView tvTagRemainTimes, @NonNull TextView tvTimesCardNum, @NonNull TextView tvTitleProgressTimesToEarnVip, @NonNull AdFocusedUserWheelView viewWheel) {
    this.rootView = rootView;
    this.clActivityRule = clActivityRule;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnDraw = ivBtnDraw;
    this.ivReceivedVipStamp = ivReceivedVipStamp;
    this.lavDrawGuide = lavDrawGuide;
    this.lavGiftBox = lavGiftBox;
    this.pbProgressToEarnVip = pbProgressToEarnVip;
    this.tvActivityRule1 = tvActivityRule1;
    this.tvActivityRule2 = tvActivityRule2;
    this.tvActivityRule3 = tvActivityRule3;
    this.tvProgressToEarnVip = tvProgressToEarnVip;
    this.tvTagRemainTimes = tvTagRemainTimes;
    this.tvTimesCardNum = tvTimesCardNum;
    this.tvTitleProgressTimesToEarnVip = tvTitleProgressTimesToEarnVip;
    this.viewWheel = viewWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root passed to bind, typed as LinearLayout for callers.
    return rootView;
  }

  @NonNull
  public static ActivityAdFocusedUserWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFocusedUserWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here instead of by the inflater, because inflating with true would
    // return the parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.activity_ad_focused_user_wheel, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFocusedUserWheelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom; when several views are absent, only the first in this order,
    // starting at cl_activity_rule, is reported.
    missingId: {
      id = R.id.cl_activity_rule;
      ConstraintLayout clActivityRule = ViewBindings.findChildViewById(rootView, id);
      if (clActivityRule == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_draw;
      ImageView ivBtnDraw = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnDraw == null) {
        break missingId;
      }

      id = R.id.iv_received_vip_stamp;
      ImageView ivReceivedVipStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivReceivedVipStamp == null) {
        break missingId;
      }

      id = R.id.lav_draw_guide;
      LottieAnimationView lavDrawGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavDrawGuide == null) {
        break missingId;
      }

      id = R.id.lav_gift_box;
      LottieAnimationView lavGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (lavGiftBox == null) {
        break missingId;
      }

      id = R.id.pb_progress_to_earn_vip;
      ProgressBar pbProgressToEarnVip = ViewBindings.findChildViewById(rootView, id);
      if (pbProgressToEarnVip == null) {
        break missingId;
      }

      id = R.id.tv_activity_rule1;
      TextView tvActivityRule1 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRule1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_rule2;
      TextView tvActivityRule2 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRule2 == null) {
        break missingId;
      }

      id = R.id.tv_activity_rule3;
      TextView tvActivityRule3 = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityRule3 == null) {
        break missingId;
      }

      id = R.id.tv_progress_to_earn_vip;
      TextView tvProgressToEarnVip = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressToEarnVip == null) {
        break missingId;
      }

      id = R.id.tv_tag_remain_times;
      TextView tvTagRemainTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTagRemainTimes == null) {
        break missingId;
      }

      id = R.id.tv_times_card_num;
      TextView tvTimesCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTimesCardNum == null) {
        break missingId;
      }

      id = R.id.tv_title_progress_times_to_earn_vip;
      TextView tvTitleProgressTimesToEarnVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProgressTimesToEarnVip == null) {
        break missingId;
      }

      id = R.id.view_wheel;
      // The last lookup; passing it means every field is non-null when the constructor runs.
      AdFocusedUserWheelView viewWheel = ViewBindings.findChildViewById(rootView, id);
      if (viewWheel == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to layouts whose top view is a LinearLayout.
      return new ActivityAdFocusedUserWheelBinding((LinearLayout) rootView, clActivityRule, ivBtnBack, ivBtnDraw, ivReceivedVipStamp, lavDrawGuide, lavGiftBox, pbProgressToEarnVip, tvActivityRule1, tvActivityRule2, tvActivityRule3, tvProgressToEarnVip, tvTagRemainTimes, tvTimesCardNum, tvTitleProgressTimesToEarnVip, viewWheel);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package-qualified name, for example the form package:id/view_wheel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
