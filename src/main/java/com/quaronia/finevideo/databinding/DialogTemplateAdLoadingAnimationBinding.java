/*
 * Binds the ImageView and ProgressBar of the dialog_template_ad_loading_animation layout, whose
 * root is a FrameLayout. The inflate overloads produce the view tree and delegate to bind. bind
 * looks up iv_img_tip and then pb_progress, and returns a binding only when both exist.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Holds the views of dialog_template_ad_loading_animation. Every field is non-null because bind
 * throws rather than building a partial binding.
 */
public final class DialogTemplateAdLoadingAnimationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivImgTip;

  @NonNull
  public final ProgressBar pbProgress;

  /**
   * Public and unchecked: a direct caller can pass any views, even ones from different trees, and
   * the binding stores them unchanged.
   */
  public DialogTemplateAdLoadingAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivImgTip, @NonNull ProgressBar pbProgress) {
    this.rootView = rootView;
    this.ivImgTip = ivImgTip;
    this.pbProgress = pbProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateAdLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateAdLoadingAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching is controlled only by attachToParent
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_template_ad_loading_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateAdLoadingAnimationBinding bind(@NonNull View rootView) {
    int id;
    // If iv_img_tip is missing, pb_progress is never looked up, and the message names iv_img_tip
    // even when both views are absent.
    missingId: {
      id = R.id.iv_img_tip;
      ImageView ivImgTip = ViewBindings.findChildViewById(rootView, id);
      if (ivImgTip == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException rather than the
      // missing-view message.
      return new DialogTemplateAdLoadingAnimationBinding((FrameLayout) rootView, ivImgTip,
          pbProgress);
    }
    // Converts the failed id into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
