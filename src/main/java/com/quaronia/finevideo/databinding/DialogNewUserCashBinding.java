/*
 * Exposes the dialog_new_user_cash layout through nine required child views: loading and main
 * ConstraintLayouts, a container frame, close and double-receive buttons, two Lottie animation
 * views, a progress bar and a TickerView. inflate creates the tree and passes it to bind. bind
 * resolves the nine ids in declaration order and throws a NullPointerException naming the first
 * one that is absent. Only a complete lookup reaches the constructor, and the root must be a
 * LinearLayout, which getRoot returns.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.robinhood.ticker.TickerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class DialogNewUserCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like every other child; a layout without cl_loading or cl_main makes bind throw.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnDoubleReceive;

  @NonNull
  public final LottieAnimationView lavBackground;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TickerView tvMoney;

  /**
   * Private, reachable only from bind once all nine views are non-null.
   */
  private DialogNewUserCashBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout clMain, @NonNull FrameLayout flContainer, @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnDoubleReceive, @NonNull LottieAnimationView lavBackground, @NonNull LottieAnimationView lavGuide, @NonNull ProgressBar pbProgress, @NonNull TickerView tvMoney) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.clMain = clMain;
    this.flContainer = flContainer;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnDoubleReceive = ivBtnDoubleReceive;
    this.lavBackground = lavBackground;
    this.lavGuide = lavGuide;
    this.pbProgress = pbProgress;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; addView below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_new_user_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashBinding bind(@NonNull View rootView) {
    // Each step stores its id here before the lookup, so the break leaves the missing view's id
    // for the message.
    int id;
    missingId: {
      // First in the order; if the layout lacked both cl_loading and tv_money, the message would
      // name cl_loading.
      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_btn_double_receive;
      ImageView ivBtnDoubleReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnDoubleReceive == null) {
        break missingId;
      }

      id = R.id.lav_background;
      LottieAnimationView lavBackground = ViewBindings.findChildViewById(rootView, id);
      if (lavBackground == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_money;
      // The generic lookup casts to TickerView on assignment, so a view of another type with this
      // id throws ClassCastException instead of breaking out.
      TickerView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout as the layout root.
      return new DialogNewUserCashBinding((LinearLayout) rootView, clLoading, clMain, flContainer, ivBtnClose, ivBtnDoubleReceive, lavBackground, lavGuide, pbProgress, tvMoney);
    }
    // Yields a name of the form package:id/lav_guide for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
