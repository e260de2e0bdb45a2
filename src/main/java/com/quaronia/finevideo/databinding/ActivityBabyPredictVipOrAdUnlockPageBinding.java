/*
 * Binds the activity_baby_predict_vip_or_ad_unlock_page layout's FrameLayout root to a background
 * VideoView and three ImageView buttons: back, watch-ad and buy-VIP. inflate creates the view tree
 * and passes it to bind. bind finds the four children by ID and returns a complete binding, or
 * throws NullPointerException naming the first ID that is absent.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class ActivityBabyPredictVipOrAdUnlockPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView vvBg;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivBtnWatchAd;

  @NonNull
  public final ImageView ivBtnBuyVip;

  private ActivityBabyPredictVipOrAdUnlockPageBinding(@NonNull FrameLayout rootView, @NonNull VideoView vvBg, @NonNull ImageView ivBtnBack, @NonNull ImageView ivBtnWatchAd, @NonNull ImageView ivBtnBuyVip) {
    this.rootView = rootView;
    this.vvBg = vvBg;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnWatchAd = ivBtnWatchAd;
    this.ivBtnBuyVip = ivBtnBuyVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictVipOrAdUnlockPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attachment happens through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_baby_predict_vip_or_ad_unlock_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictVipOrAdUnlockPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects the four lookups. Any null result breaks out with id still
    // holding that view's ID for the message.
    missingId: {
      id = R.id.vv_bg;
      VideoView vvBg = ViewBindings.findChildViewById(rootView, id);
      if (vvBg == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_watch_ad;
      ImageView ivBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.iv_btn_buy_vip;
      ImageView ivBtnBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBuyVip == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout root has another type.
      return new ActivityBabyPredictVipOrAdUnlockPageBinding((FrameLayout) rootView, vvBg, ivBtnBack, ivBtnWatchAd, ivBtnBuyVip);
    }
    // Turns the missing numeric ID into its resource name so the failure names the absent layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
