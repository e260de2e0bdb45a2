/*
 * Binds the ddxj_item_ai_home_banner layout, whose ConstraintLayout root holds three ImageViews.
 * bind finds them in order and constructs the binding only when all exist. inflate creates the
 * tree and defers to bind, so both entry points apply the same check.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;

public final class DdxjItemAiHomeBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Held as an ImageView, so the view under iv_banner_name must be an ImageView or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView bannerName;

  @NonNull
  public final ImageView bottomImage;

  public DdxjItemAiHomeBannerBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView bannerImage, @NonNull ImageView bannerName, @NonNull ImageView bottomImage) {
    this.rootLayout = rootLayout;
    this.bannerImage = bannerImage;
    this.bannerName = bannerName;
    this.bottomImage = bottomImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdxjItemAiHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so the error after the block names the first absent view; if
    // iv_banner_image is missing, the other two are not searched.
    missingId: {
      id = R.id.iv_banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.iv_banner_name;
      ImageView bannerName = ViewBindings.findChildViewById(rootView, id);
      if (bannerName == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      // The root is cast, not searched, so the layout's outermost view must be a ConstraintLayout.
      return new DdxjItemAiHomeBannerBinding((ConstraintLayout) rootView, bannerImage, bannerName,
          bottomImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdxjItemAiHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjItemAiHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ddxj_item_ai_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
