/*
 * Binds the fragment_photo_sing_detail layout, a FrameLayout root with twelve required
 * descendants, to typed fields. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up each child by ID in the order the fields are declared and
 * constructs the binding only when every one is found. If any is absent, bind throws an exception
 * carrying the resource name of the first missing ID, so a partly matching layout never yields a
 * binding.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CustomVideoView;

/**
 * Construction is private, so bind is the only way to get an instance.
 */
public final class FragmentPhotoSingDetailBinding implements ViewBinding {
  /**
   * The root is typed as FrameLayout to match the layout's root, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * A project widget; bind checks only that cvv_video exists and has this type, and leaves
   * playback untouched.
   */
  @NonNull
  public final CustomVideoView cvvVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Found by its own ID like every other field; bind does not check that ivAvatar or tvNickname
   * sit inside it.
   */
  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvMakeGuideTip;

  @NonNull
  public final FrameLayout flBtnMake;

  @NonNull
  public final ImageView ivBtnMake;

  @NonNull
  public final TextView tvBtnMake;

  @NonNull
  public final ImageView ivIconAd;

  private FragmentPhotoSingDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull CustomVideoView cvvVideo, @NonNull ImageView ivBack, @NonNull ImageView ivCollect, @NonNull LinearLayout llUserInfo, @NonNull ImageView ivAvatar, @NonNull TextView tvNickname, @NonNull TextView tvMakeGuideTip, @NonNull FrameLayout flBtnMake, @NonNull ImageView ivBtnMake, @NonNull TextView tvBtnMake, @NonNull ImageView ivIconAd) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.cvvVideo = cvvVideo;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.llUserInfo = llUserInfo;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvMakeGuideTip = tvMakeGuideTip;
    this.flBtnMake = flBtnMake;
    this.ivBtnMake = ivBtnMake;
    this.tvBtnMake = tvBtnMake;
    this.ivIconAd = ivIconAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind needs. A true
    // attachToParent with a null parent would reach addView on null.
    View root = inflater.inflate(R.layout.fragment_photo_sing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoSingDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being checked, so when a lookup breaks out, the error path below can name
    // it.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The assignment fixes the type, so a view under cvv_video that is not a CustomVideoView
      // throws ClassCastException instead of the missing-view error.
      id = R.id.cvv_video;
      CustomVideoView cvvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvvVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_make_guide_tip;
      TextView tvMakeGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeGuideTip == null) {
        break missingId;
      }

      id = R.id.fl_btn_make;
      FrameLayout flBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (flBtnMake == null) {
        break missingId;
      }

      id = R.id.iv_btn_make;
      ImageView ivBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMake == null) {
        break missingId;
      }

      id = R.id.tv_btn_make;
      TextView tvBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMake == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAd == null) {
        break missingId;
      }

      // All twelve lookups passed; the cast requires the root itself to be a FrameLayout.
      return new FragmentPhotoSingDetailBinding((FrameLayout) rootView, ivCover, cvvVideo, ivBack, ivCollect, llUserInfo, ivAvatar, tvNickname, tvMakeGuideTip, flBtnMake, ivBtnMake, tvBtnMake, ivIconAd);
    }
    // For example, a layout without iv_icon_ad fails here with "Missing required view with ID:
    // <package>:id/iv_icon_ad".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
