/*
 * Gives typed access to the five views of the activity_main layout: two FrameLayout containers, a
 * Lottie animation view, a LinearLayout tab bar and a text label. Both inflate overloads end in
 * bind. bind checks the five IDs in declaration order and builds the instance only if all are
 * present; otherwise it throws a NullPointerException that names the first missing ID.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMainContainer;

  @NonNull
  public final FrameLayout flIconAdContainer;

  /**
   * Typed as the Lottie library's LottieAnimationView, so the layout must declare that class or a
   * subclass under lav_cash_fly for the assignment in bind to succeed.
   */
  @NonNull
  public final LottieAnimationView lavCashFly;

  @NonNull
  public final LinearLayout llTabBar;

  @NonNull
  public final TextView tvCashMoney;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMainContainer, @NonNull FrameLayout flIconAdContainer, @NonNull LottieAnimationView lavCashFly, @NonNull LinearLayout llTabBar, @NonNull TextView tvCashMoney) {
    this.rootView = rootView;
    this.flMainContainer = flMainContainer;
    this.flIconAdContainer = flIconAdContainer;
    this.lavCashFly = lavCashFly;
    this.llTabBar = llTabBar;
    this.tvCashMoney = tvCashMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attachment, so no LayoutParams
   * are generated for the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, as long as it is a ConstraintLayout
   * holding all five IDs below it.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_main_container;
      FrameLayout flMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMainContainer == null) {
        break missingId;
      }

      id = R.id.fl_icon_ad_container;
      FrameLayout flIconAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconAdContainer == null) {
        break missingId;
      }

      id = R.id.lav_cash_fly;
      LottieAnimationView lavCashFly = ViewBindings.findChildViewById(rootView, id);
      if (lavCashFly == null) {
        break missingId;
      }

      id = R.id.ll_tab_bar;
      LinearLayout llTabBar = ViewBindings.findChildViewById(rootView, id);
      if (llTabBar == null) {
        break missingId;
      }

      id = R.id.tv_cash_money;
      TextView tvCashMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvCashMoney == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, flMainContainer, flIconAdContainer, lavCashFly, llTabBar, tvCashMoney);
    }
    // Only a break leads here. getResourceName throws Resources.NotFoundException instead if the
    // ID has no name in the current resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
