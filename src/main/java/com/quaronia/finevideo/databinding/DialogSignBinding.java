/*
 * Binds dialog_sign. inflate builds a LinearLayout tree, and bind collects nine required children
 * into final public fields: two ImageViews, two LottieAnimationViews, one RecyclerView and four
 * TextViews. Lookup runs in a fixed order and stops at the first id with no view, throwing a
 * NullPointerException that names it. Nothing here configures the RecyclerView or starts the
 * animations; the binding only holds references.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class DialogSignBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final LottieAnimationView lavPrizePoolDecorRedpacket;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDashBoard;

  @NonNull
  public final TextView tvBtnReceive;

  @NonNull
  public final TextView tvBtnWithdraw;

  @NonNull
  public final TextView tvPrizePool;

  @NonNull
  public final TextView tvToastCenter;

  /**
   * Private and called only from bind. With four TextView parameters in a row, arguments must stay
   * in field order, or views would be swapped without a compile error.
   */
  private DialogSignBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose, @NonNull ImageView ivLight, @NonNull LottieAnimationView lavGuide, @NonNull LottieAnimationView lavPrizePoolDecorRedpacket, @NonNull RecyclerView rvDashBoard, @NonNull TextView tvBtnReceive, @NonNull TextView tvBtnWithdraw, @NonNull TextView tvPrizePool, @NonNull TextView tvToastCenter) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.ivLight = ivLight;
    this.lavGuide = lavGuide;
    this.lavPrizePoolDecorRedpacket = lavPrizePoolDecorRedpacket;
    this.rvDashBoard = rvDashBoard;
    this.tvBtnReceive = tvBtnReceive;
    this.tvBtnWithdraw = tvBtnWithdraw;
    this.tvPrizePool = tvPrizePool;
    this.tvToastCenter = tvToastCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created without parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new root, which bind casts to LinearLayout. The
    // separate addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the throw after this block; only the return inside it leaves
    // with a binding.
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      // The view under lav_guide must be a LottieAnimationView; another view class fails the
      // implicit cast with ClassCastException.
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.lav_prize_pool_decor_redpacket;
      LottieAnimationView lavPrizePoolDecorRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (lavPrizePoolDecorRedpacket == null) {
        break missingId;
      }

      id = R.id.rv_dash_board;
      RecyclerView rvDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (rvDashBoard == null) {
        break missingId;
      }

      id = R.id.tv_btn_receive;
      TextView tvBtnReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnReceive == null) {
        break missingId;
      }

      id = R.id.tv_btn_withdraw;
      TextView tvBtnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_prize_pool;
      TextView tvPrizePool = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizePool == null) {
        break missingId;
      }

      // Last lookup. For example, if only tv_toast_center is absent, the eight views before it are
      // found and discarded, and the message names tv_toast_center.
      id = R.id.tv_toast_center;
      TextView tvToastCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvToastCenter == null) {
        break missingId;
      }

      return new DialogSignBinding((LinearLayout) rootView, ivBtnClose, ivLight, lavGuide, lavPrizePoolDecorRedpacket, rvDashBoard, tvBtnReceive, tvBtnWithdraw, tvPrizePool, tvToastCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
