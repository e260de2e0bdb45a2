/*
 * Binds the fragment_face_detail layout, a LinearLayout root with twenty-four required
 * descendants, to typed public fields. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind looks up every child by ID in a fixed order and builds the binding
 * only once all of them are found; otherwise it throws, naming the first missing one. The public
 * constructor also lets callers build a binding from views they already hold. Each field is final
 * and set once, so a binding stays tied to one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CustomVideoView;

/** Holds the views of fragment_face_detail. */
public final class FragmentFaceDetailBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same LinearLayout, the root of the tree
   * the other fields sit in.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The fields run in alphabetical order of their IDs, the same order bind checks them in, and
   * that order decides which missing view is reported first.
   */
  @NonNull
  public final ConstraintLayout clDualFaceContainer;

  /**
   * A project widget; bind only checks that a view with cvv_video exists and can be cast to this
   * type.
   */
  @NonNull
  public final CustomVideoView cvvVideo;

  @NonNull
  public final FrameLayout flBtnMake;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBtnMake;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  /**
   * The dual-face image views come in pairs with suffix 0 and 1 and are looked up one by one, so
   * losing either member of a pair fails the whole bind.
   */
  @NonNull
  public final ImageView ivDualFaceExample0;

  @NonNull
  public final ImageView ivDualFaceExample1;

  @NonNull
  public final ImageView ivDualFaceReplaceIcon0;

  @NonNull
  public final ImageView ivDualFaceReplaceIcon1;

  @NonNull
  public final ImageView ivDualFaceUser0;

  @NonNull
  public final ImageView ivDualFaceUser1;

  @NonNull
  public final ImageView ivIconAd;

  /**
   * Lottie animation views; bind only finds them and sets no animation or playback state.
   */
  @NonNull
  public final LottieAnimationView lavDualFaceUser0;

  @NonNull
  public final LottieAnimationView lavDualFaceUser1;

  @NonNull
  public final LinearLayout llFaceListManage;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final NestedScrollView nsvSelectedFaceContainer;

  /**
   * Bound as found, with no adapter or layout manager set here, so the owner must supply them
   * before any item can show.
   */
  @NonNull
  public final RecyclerView rvSelectedMaterial;

  @NonNull
  public final TextView tvBtnMake;

  @NonNull
  public final TextView tvMakeGuideTip;

  @NonNull
  public final TextView tvNickname;

  /**
   * Public, so a binding can be built without bind's lookups. Arguments must follow the field
   * order: many share a type, and a swap would compile without error.
   */
  public FragmentFaceDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clDualFaceContainer, @NonNull CustomVideoView cvvVideo, @NonNull FrameLayout flBtnMake, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivBtnMake, @NonNull ImageView ivCollect, @NonNull ImageView ivCover, @NonNull ImageView ivDualFaceExample0, @NonNull ImageView ivDualFaceExample1, @NonNull ImageView ivDualFaceReplaceIcon0, @NonNull ImageView ivDualFaceReplaceIcon1, @NonNull ImageView ivDualFaceUser0, @NonNull ImageView ivDualFaceUser1, @NonNull ImageView ivIconAd, @NonNull LottieAnimationView lavDualFaceUser0, @NonNull LottieAnimationView lavDualFaceUser1, @NonNull LinearLayout llFaceListManage, @NonNull LinearLayout llUserInfo, @NonNull NestedScrollView nsvSelectedFaceContainer, @NonNull RecyclerView rvSelectedMaterial, @NonNull TextView tvBtnMake, @NonNull TextView tvMakeGuideTip, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.clDualFaceContainer = clDualFaceContainer;
    this.cvvVideo = cvvVideo;
    this.flBtnMake = flBtnMake;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBtnMake = ivBtnMake;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivDualFaceExample0 = ivDualFaceExample0;
    this.ivDualFaceExample1 = ivDualFaceExample1;
    this.ivDualFaceReplaceIcon0 = ivDualFaceReplaceIcon0;
    this.ivDualFaceReplaceIcon1 = ivDualFaceReplaceIcon1;
    this.ivDualFaceUser0 = ivDualFaceUser0;
    this.ivDualFaceUser1 = ivDualFaceUser1;
    this.ivIconAd = ivIconAd;
    this.lavDualFaceUser0 = lavDualFaceUser0;
    this.lavDualFaceUser1 = lavDualFaceUser1;
    this.llFaceListManage = llFaceListManage;
    this.llUserInfo = llUserInfo;
    this.nsvSelectedFaceContainer = nsvSelectedFaceContainer;
    this.rvSelectedMaterial = rvSelectedMaterial;
    this.tvBtnMake = tvBtnMake;
    this.tvMakeGuideTip = tvMakeGuideTip;
    this.tvNickname = tvNickname;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build layout params from, and the root is left unattached
    // for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent; that root is what bind expects.
    View root = inflater.inflate(R.layout.fragment_face_detail, parent, false);
    if (attachToParent) {
      // The attach is done by hand after inflating. A true flag with a null parent would reach
      // addView on null, so callers pair true with a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets any failed lookup jump straight to the error path below while id
      // still names the view being checked.
      id = R.id.cl_dual_face_container;
      ConstraintLayout clDualFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDualFaceContainer == null) {
        break missingId;
      }

      id = R.id.cvv_video;
      // The type comes from the assignment. A view with this ID that is not a CustomVideoView
      // throws ClassCastException here instead of the missing-view error.
      CustomVideoView cvvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvvVideo == null) {
        break missingId;
      }

      id = R.id.fl_btn_make;
      FrameLayout flBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (flBtnMake == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_make;
      ImageView ivBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMake == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_example0;
      ImageView ivDualFaceExample0 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceExample0 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_example1;
      ImageView ivDualFaceExample1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceExample1 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_replace_icon0;
      ImageView ivDualFaceReplaceIcon0 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceReplaceIcon0 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_replace_icon1;
      ImageView ivDualFaceReplaceIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceReplaceIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_user0;
      ImageView ivDualFaceUser0 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceUser0 == null) {
        break missingId;
      }

      id = R.id.iv_dual_face_user1;
      ImageView ivDualFaceUser1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDualFaceUser1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_ad;
      ImageView ivIconAd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAd == null) {
        break missingId;
      }

      id = R.id.lav_dual_face_user0;
      LottieAnimationView lavDualFaceUser0 = ViewBindings.findChildViewById(rootView, id);
      if (lavDualFaceUser0 == null) {
        break missingId;
      }

      id = R.id.lav_dual_face_user1;
      LottieAnimationView lavDualFaceUser1 = ViewBindings.findChildViewById(rootView, id);
      if (lavDualFaceUser1 == null) {
        break missingId;
      }

      id = R.id.ll_face_list_manage;
      LinearLayout llFaceListManage = ViewBindings.findChildViewById(rootView, id);
      if (llFaceListManage == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.nsv_selected_face_container;
      NestedScrollView nsvSelectedFaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvSelectedFaceContainer == null) {
        break missingId;
      }

      id = R.id.rv_selected_material;
      RecyclerView rvSelectedMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedMaterial == null) {
        break missingId;
      }

      id = R.id.tv_btn_make;
      TextView tvBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMake == null) {
        break missingId;
      }

      id = R.id.tv_make_guide_tip;
      TextView tvMakeGuideTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeGuideTip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // Only reached when all twenty-four lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new FragmentFaceDetailBinding((LinearLayout) rootView, clDualFaceContainer, cvvVideo, flBtnMake, ivAvatar, ivBack, ivBtnMake, ivCollect, ivCover, ivDualFaceExample0, ivDualFaceExample1, ivDualFaceReplaceIcon0, ivDualFaceReplaceIcon1, ivDualFaceUser0, ivDualFaceUser1, ivIconAd, lavDualFaceUser0, lavDualFaceUser1, llFaceListManage, llUserInfo, nsvSelectedFaceContainer, rvSelectedMaterial, tvBtnMake, tvMakeGuideTip, tvNickname);
    }
    // getResourceName gives the full name in package:type/entry form; for example, a missing
    // iv_back yields "<package>:id/iv_back" in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout lacking a view fails as soon as the binding is made rather
    // than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
