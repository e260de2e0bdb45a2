/*
 * Gives typed access to five child views of the activity_vip_or_ad_unlock_page layout: an
 * ImageView, a FrameLayout and three TextViews. inflate builds the layout and hands the root to
 * bind. bind resolves iv_btn_back, fl_btn_watch_ad, tv_btn_watch_ad, tv_btn_buy_vip and
 * tv_making_tips in that order. It either returns a binding holding all five or throws for the
 * first id it cannot find.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of activity_vip_or_ad_unlock_page. */
public final class ActivityVipOrAdUnlockPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  /**
   * A FrameLayout, and tvBtnWatchAd below is looked up by its own id. Both must exist in the
   * layout for bind to succeed, even though their names are alike.
   */
  @NonNull
  public final FrameLayout flBtnWatchAd;

  @NonNull
  public final TextView tvBtnWatchAd;

  @NonNull
  public final TextView tvBtnBuyVip;

  @NonNull
  public final TextView tvMakingTips;

  /**
   * Private and called only by bind, after every lookup has returned a view. Three TextView
   * parameters come last, and their order has to match the call in bind.
   */
  private ActivityVipOrAdUnlockPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnBack, @NonNull FrameLayout flBtnWatchAd, @NonNull TextView tvBtnWatchAd, @NonNull TextView tvBtnBuyVip, @NonNull TextView tvMakingTips) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.flBtnWatchAd = flBtnWatchAd;
    this.tvBtnWatchAd = tvBtnWatchAd;
    this.tvBtnBuyVip = tvBtnBuyVip;
    this.tvMakingTips = tvMakingTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets attachToRoot false so it returns the layout root, not parent, and bind works on
    // that root. Attaching is done with addView, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.activity_vip_or_ad_unlock_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOrAdUnlockPageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits the block, and id still holds the failed id for the message built after
    // it. If fl_btn_watch_ad is absent, tv_btn_watch_ad and the ids after it are never searched.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.fl_btn_watch_ad;
      FrameLayout flBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (flBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_btn_watch_ad;
      TextView tvBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_btn_buy_vip;
      TextView tvBtnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_making_tips;
      TextView tvMakingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMakingTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all five lookups passed.
      return new ActivityVipOrAdUnlockPageBinding((ConstraintLayout) rootView, ivBtnBack, flBtnWatchAd, tvBtnWatchAd, tvBtnBuyVip, tvMakingTips);
    }
    // getResourceName turns the failed numeric id into its package:type/entry name so the thrown
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
