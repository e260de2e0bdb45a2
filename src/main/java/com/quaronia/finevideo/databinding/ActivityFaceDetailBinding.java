/*
 * Connects the activity_face_detail layout to four typed views under a ConstraintLayout root: a
 * FrameLayout, an ImageView, a Lottie animation view and the app's GuideViewPager. inflate builds
 * and optionally attaches the tree, then delegates to bind. bind requires every id and names the
 * first one that is missing. Because the constructor and rootView are public, code can also build
 * an instance from any matching views without these checks.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.GuideViewPager;

/** Holds the views of activity_face_detail. */
public final class ActivityFaceDetailBinding implements ViewBinding {
  /**
   * This field is public as well as returned by getRoot, and both give the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final ImageView ivEntranceWheel;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final GuideViewPager vpDetail;

  /**
   * A public constructor skips the lookups in bind, so the caller is responsible for passing views
   * that belong together.
   */
  public ActivityFaceDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flGuide, @NonNull ImageView ivEntranceWheel, @NonNull LottieAnimationView lavGuide, @NonNull GuideViewPager vpDetail) {
    this.rootView = rootView;
    this.flGuide = flGuide;
    this.ivEntranceWheel = ivEntranceWheel;
    this.lavGuide = lavGuide;
    this.vpDetail = vpDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below, while a non-null parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_face_detail, parent, false);
    // A true flag needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id set to that view's id. For example, if
    // fl_guide is found but iv_entrance_wheel is absent, lav_guide and vp_detail are never
    // searched.
    missingId: {
      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.iv_entrance_wheel;
      ImageView ivEntranceWheel = ViewBindings.findChildViewById(rootView, id);
      if (ivEntranceWheel == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.vp_detail;
      // The assignment casts the found view to GuideViewPager and throws a ClassCastException if
      // the layout declares another class under vp_detail.
      GuideViewPager vpDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpDetail == null) {
        break missingId;
      }

      return new ActivityFaceDetailBinding((ConstraintLayout) rootView, flGuide, ivEntranceWheel, lavGuide, vpDetail);
    }
    // Only a break reaches this line, because the block's single normal exit is the return
    // statement inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
