/*
 * Binds the ddxj_fragment_home layout, whose ConstraintLayout root holds a BannerViewPager, a
 * BLConstraintLayout, an ImageView and ten TextViews. bind finds all thirteen children by id, one
 * after another, and builds the binding only when none is missing; otherwise it throws with the
 * name of the first absent id. inflate creates the tree and routes it through the same bind, so an
 * instance from either path has every field set.
 */
package com.syvivel.camera.substitute.databinding;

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

import com.syvivel.camera.substitute.R;
import com.noober.background.view.BLConstraintLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class DdxjFragmentHomeBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, held with its concrete type so getRoot needs no cast.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BannerViewPager banner;

  /**
   * Typed as the library's BLConstraintLayout, so the view under cl_bottom_options must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLConstraintLayout bottomOptions;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView ageCameraText;

  @NonNull
  public final TextView bestWishText;

  @NonNull
  public final TextView covertPhotoText;

  @NonNull
  public final TextView holidayText;

  @NonNull
  public final TextView imageMattingText;

  @NonNull
  public final TextView jpCartoonText;

  @NonNull
  public final TextView photographyText;

  @NonNull
  public final TextView qixiText;

  @NonNull
  public final TextView swapGenderText;

  @NonNull
  public final TextView userHairText;

  /**
   * Stores the views as given with no checks; bind is the path that makes sure none of them is
   * null.
   */
  public DdxjFragmentHomeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BannerViewPager banner, @NonNull BLConstraintLayout bottomOptions,
      @NonNull ImageView logo, @NonNull TextView ageCameraText, @NonNull TextView bestWishText,
      @NonNull TextView covertPhotoText, @NonNull TextView holidayText,
      @NonNull TextView imageMattingText, @NonNull TextView jpCartoonText,
      @NonNull TextView photographyText, @NonNull TextView qixiText,
      @NonNull TextView swapGenderText, @NonNull TextView userHairText) {
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.bottomOptions = bottomOptions;
    this.logo = logo;
    this.ageCameraText = ageCameraText;
    this.bestWishText = bestWishText;
    this.covertPhotoText = covertPhotoText;
    this.holidayText = holidayText;
    this.imageMattingText = imageMattingText;
    this.jpCartoonText = jpCartoonText;
    this.photographyText = photographyText;
    this.qixiText = qixiText;
    this.swapGenderText = swapGenderText;
    this.userHairText = userHairText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdxjFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and each overwrites id first, so the exception always reports
    // the earliest missing view: if tv_holiday and tv_qixi are both absent, tv_holiday is named.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_bottom_options;
      BLConstraintLayout bottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomOptions == null) {
        break missingId;
      }

      // The id iv_logo is shared with other bound layouts; the lookup only searches under
      // rootView, so it resolves to this layout's view.
      id = R.id.iv_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_age_camera;
      TextView ageCameraText = ViewBindings.findChildViewById(rootView, id);
      if (ageCameraText == null) {
        break missingId;
      }

      id = R.id.tv_best_wish;
      TextView bestWishText = ViewBindings.findChildViewById(rootView, id);
      if (bestWishText == null) {
        break missingId;
      }

      id = R.id.tv_covert_photo;
      TextView covertPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (covertPhotoText == null) {
        break missingId;
      }

      id = R.id.tv_holiday;
      TextView holidayText = ViewBindings.findChildViewById(rootView, id);
      if (holidayText == null) {
        break missingId;
      }

      id = R.id.tv_image_matting;
      TextView imageMattingText = ViewBindings.findChildViewById(rootView, id);
      if (imageMattingText == null) {
        break missingId;
      }

      id = R.id.tv_jp_cartoon;
      TextView jpCartoonText = ViewBindings.findChildViewById(rootView, id);
      if (jpCartoonText == null) {
        break missingId;
      }

      id = R.id.tv_photography;
      TextView photographyText = ViewBindings.findChildViewById(rootView, id);
      if (photographyText == null) {
        break missingId;
      }

      id = R.id.tv_qixi;
      TextView qixiText = ViewBindings.findChildViewById(rootView, id);
      if (qixiText == null) {
        break missingId;
      }

      id = R.id.tv_swap_gender;
      TextView swapGenderText = ViewBindings.findChildViewById(rootView, id);
      if (swapGenderText == null) {
        break missingId;
      }

      id = R.id.tv_user_hair;
      TextView userHairText = ViewBindings.findChildViewById(rootView, id);
      if (userHairText == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so the layout's outermost element has to be a
      // ConstraintLayout or this throws ClassCastException.
      return new DdxjFragmentHomeBinding((ConstraintLayout) rootView, banner, bottomOptions, logo,
          ageCameraText, bestWishText, covertPhotoText, holidayText, imageMattingText,
          jpCartoonText, photographyText, qixiText, swapGenderText, userHairText);
    }
    // Only reached through a break, when id still holds the missing view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdxjFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout
    // attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is left to the addView
    // below, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ddxj_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
