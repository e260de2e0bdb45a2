/*
 * Binds the activity_splash layout: a ConstraintLayout root holding an ad container, a
 * ConstraintLayout Group, a background image, a progress bar and a SurfaceView. inflate builds the
 * tree and bind resolves the five children in order, so the holder exists only when all five are
 * present. Otherwise a NullPointerException names the first absent ID.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flStartAdContainer;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of the views it references in XML.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flStartAdContainer, @NonNull Group groupVideo, @NonNull ImageView ivBackground, @NonNull ProgressBar pbProgress, @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.flStartAdContainer = flStartAdContainer;
    this.groupVideo = groupVideo;
    this.ivBackground = ivBackground;
    this.pbProgress = pbProgress;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only contributes layout params; the manual addView needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, and the code after the labeled block reports it.
    int id;
    missingId: {
      id = R.id.fl_start_ad_container;
      FrameLayout flStartAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flStartAdContainer == null) {
        break missingId;
      }

      // Group is a View subclass, so findChildViewById returns it like any other child.
      id = R.id.group_video;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, flStartAdContainer, groupVideo, ivBackground, pbProgress, surfaceView);
    }
    // For example, if surface_view is missing after the other four were found, the message ends
    // with id/surface_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
