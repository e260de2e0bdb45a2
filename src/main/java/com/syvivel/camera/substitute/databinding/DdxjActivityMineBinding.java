/*
 * Exposes the nine child views of the mine layout, two images and seven text labels, as typed
 * fields bound once at creation. Instances come from inflate, which inflates
 * R.layout.ddxj_activity_mine and passes the result to bind, or from bind on an existing root.
 * bind checks the ids in declaration order and stops at the first one that is absent, turning it
 * into a NullPointerException carrying the resource name. A returned binding therefore always has
 * every field set, and holders read the public final fields instead of calling findViewById.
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

public final class DdxjActivityMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvBackPrivacyAgreement;

  @NonNull
  public final TextView tvBeianInfo;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvLaunchThirdPartySdkInfo;

  @NonNull
  public final TextView tvLaunchUserList;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserProtocol;

  /**
   * Stores the given views without checking them; only bind verifies that each view was actually
   * found.
   */
  public DdxjActivityMineBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnBack,
      @NonNull ImageView ivLogo, @NonNull TextView tvBackPrivacyAgreement,
      @NonNull TextView tvBeianInfo, @NonNull TextView tvFeedback,
      @NonNull TextView tvLaunchThirdPartySdkInfo, @NonNull TextView tvLaunchUserList,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivLogo = ivLogo;
    this.tvBackPrivacyAgreement = tvBackPrivacyAgreement;
    this.tvBeianInfo = tvBeianInfo;
    this.tvFeedback = tvFeedback;
    this.tvLaunchThirdPartySdkInfo = tvLaunchThirdPartySdkInfo;
    this.tvLaunchUserList = tvLaunchUserList;
    this.tvPrivacy = tvPrivacy;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdxjActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the returned root equal to the
    // inflated layout. With true, LayoutInflater would return the parent, and bind would receive
    // the parent instead.
    View root = inflater.inflate(R.layout.ddxj_activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdxjActivityMineBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in a fixed order and the first null breaks out. With a layout missing
    // tv_feedback, the first four views are found, id becomes R.id.tv_feedback, and the remaining
    // four ids are never searched.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_back_privacy_agreement;
      TextView tvBackPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_beian_info;
      TextView tvBeianInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBeianInfo == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_launch_third_party_sdk_info;
      TextView tvLaunchThirdPartySdkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchThirdPartySdkInfo == null) {
        break missingId;
      }

      id = R.id.tv_launch_user_list;
      TextView tvLaunchUserList = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunchUserList == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      return new DdxjActivityMineBinding((ConstraintLayout) rootView, ivBtnBack, ivLogo,
          tvBackPrivacyAgreement, tvBeianInfo, tvFeedback, tvLaunchThirdPartySdkInfo,
          tvLaunchUserList, tvPrivacy, tvUserProtocol);
    }
    // The id is resolved to its resource name so the message shows a readable name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
