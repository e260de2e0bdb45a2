/*
 * Binds the activity_image_matting_guide layout to three typed fields: a back icon, a banner pager
 * and a make label. inflate builds the view tree and routes its root to bind. bind finds each
 * child in turn and constructs the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.mvp.model.bean.VideoItem;
import com.zhpan.bannerview.BannerViewPager;

public final class ActivityImageMattingGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * bind cannot verify the VideoItem type argument, because generic types are erased at runtime;
   * it only checks that the view is a BannerViewPager.
   */
  @NonNull
  public final BannerViewPager<VideoItem> banner;

  @NonNull
  public final TextView tvMake;

  private ActivityImageMattingGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull BannerViewPager<VideoItem> banner, @NonNull TextView tvMake) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.banner = banner;
    this.tvMake = tvMake;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageMattingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageMattingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root itself, so that bind receives the layout's root rather
    // than parent.
    View root = inflater.inflate(R.layout.activity_image_matting_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageMattingGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewPager<VideoItem> banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_make;
      TextView tvMake = ViewBindings.findChildViewById(rootView, id);
      if (tvMake == null) {
        break missingId;
      }

      return new ActivityImageMattingGuideBinding((ConstraintLayout) rootView, ivBack, banner, tvMake);
    }
    // When control arrives here, id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
