/*
 * Binds the activity_photo_sing_making layout to nine typed child fields under a FrameLayout root,
 * among them a CustomVideoView, two progress bars, two speed-up controls and an ad container.
 * inflate creates the view tree and passes it to bind. bind resolves each child by ID in a fixed
 * order and stops at the first one that is absent. All fields are final, so adding a view to the
 * holder needs a matching field, constructor parameter and lookup.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CustomVideoView;

public final class ActivityPhotoSingMakingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTemplate;

  @NonNull
  public final CustomVideoView videoView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvMakingTips;

  @NonNull
  public final ProgressBar pbMaking;

  @NonNull
  public final ProgressBar pbMakingVip;

  @NonNull
  public final TextView tvBtnSpeedUp;

  @NonNull
  public final ImageView ivBtnVipSpeedUp;

  @NonNull
  public final FrameLayout flAdContainer;

  private ActivityPhotoSingMakingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTemplate, @NonNull CustomVideoView videoView, @NonNull ImageView ivBack, @NonNull TextView tvMakingTips, @NonNull ProgressBar pbMaking, @NonNull ProgressBar pbMakingVip, @NonNull TextView tvBtnSpeedUp, @NonNull ImageView ivBtnVipSpeedUp, @NonNull FrameLayout flAdContainer) {
    this.rootView = rootView;
    this.ivTemplate = ivTemplate;
    this.videoView = videoView;
    this.ivBack = ivBack;
    this.tvMakingTips = tvMakingTips;
    this.pbMaking = pbMaking;
    this.pbMakingVip = pbMakingVip;
    this.tvBtnSpeedUp = tvBtnSpeedUp;
    this.ivBtnVipSpeedUp = ivBtnVipSpeedUp;
    this.flAdContainer = flAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSingMakingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root's XML layout attributes give
    // no layout params until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSingMakingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only reads parent's layout params. Attaching happens in the
    // next step, which dereferences parent and needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_sing_making, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSingMakingBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still names the lookup
    // that failed.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so this order decides which view is reported when
      // several are absent.
      id = R.id.iv_template;
      ImageView ivTemplate = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplate == null) {
        break missingId;
      }

      // For example, if iv_template is found but video_view is not, the break leaves id equal to
      // R.id.video_view and the message ends with id/video_view.
      id = R.id.video_view;
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_making_tips;
      TextView tvMakingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMakingTips == null) {
        break missingId;
      }

      id = R.id.pb_making;
      ProgressBar pbMaking = ViewBindings.findChildViewById(rootView, id);
      if (pbMaking == null) {
        break missingId;
      }

      id = R.id.pb_making_vip;
      ProgressBar pbMakingVip = ViewBindings.findChildViewById(rootView, id);
      if (pbMakingVip == null) {
        break missingId;
      }

      id = R.id.tv_btn_speed_up;
      TextView tvBtnSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSpeedUp == null) {
        break missingId;
      }

      id = R.id.iv_btn_vip_speed_up;
      ImageView ivBtnVipSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnVipSpeedUp == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // FrameLayout.
      return new ActivityPhotoSingMakingBinding((FrameLayout) rootView, ivTemplate, videoView, ivBack, tvMakingTips, pbMaking, pbMakingVip, tvBtnSpeedUp, ivBtnVipSpeedUp, flAdContainer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
