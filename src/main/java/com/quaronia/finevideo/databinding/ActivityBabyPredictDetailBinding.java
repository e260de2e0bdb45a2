/*
 * Binds the activity_baby_predict_detail layout's FrameLayout root to a VideoView and two
 * ImageViews. inflate creates the view tree and hands it to bind. bind looks up the three children
 * by ID and returns a binding only if all three exist; otherwise it throws NullPointerException
 * naming the first missing ID.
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

public final class ActivityBabyPredictDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView vvBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStartPredict;

  private ActivityBabyPredictDetailBinding(@NonNull FrameLayout rootView, @NonNull VideoView vvBg, @NonNull ImageView ivBack, @NonNull ImageView ivStartPredict) {
    this.rootView = rootView;
    this.vvBg = vvBg;
    this.ivBack = ivBack;
    this.ivStartPredict = ivStartPredict;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the explicit addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_baby_predict_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictDetailBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the failure path below report exactly which of the three
    // views was missing.
    missingId: {
      id = R.id.vv_bg;
      VideoView vvBg = ViewBindings.findChildViewById(rootView, id);
      if (vvBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_start_predict;
      ImageView ivStartPredict = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPredict == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root element and throws ClassCastException otherwise.
      return new ActivityBabyPredictDetailBinding((FrameLayout) rootView, vvBg, ivBack, ivStartPredict);
    }
    // Converts the missing numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
