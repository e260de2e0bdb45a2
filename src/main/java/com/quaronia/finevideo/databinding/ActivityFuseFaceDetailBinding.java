/*
 * Connects the activity_fuse_face_detail layout to five typed views under a LinearLayout root: a
 * FrameLayout, two Lottie animation views, an AppCompat Toolbar and the app's GuideViewPager.
 * inflate creates the tree, attaches it to a parent only on request, and ends in bind. bind
 * searches for the ids in a fixed order and throws with the resource name of the first one it
 * cannot find. The public constructor and public rootView also allow an instance to be built
 * directly, without those checks.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.GuideViewPager;

/** Holds the views of activity_fuse_face_detail. */
public final class ActivityFuseFaceDetailBinding implements ViewBinding {
  /**
   * This field is public and is the same object that getRoot returns. bind fills it by casting the
   * bound view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final LottieAnimationView lavNextTemplate;

  /**
   * This field is typed as the AppCompat Toolbar, not the framework one, so the layout must
   * declare that class under tb_toolbar.
   */
  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final GuideViewPager vpTemplateDetail;

  /**
   * When this constructor is called directly, nothing checks that the views come from one tree or
   * that any of them is non-null.
   */
  public ActivityFuseFaceDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flGuide, @NonNull LottieAnimationView lavGuide, @NonNull LottieAnimationView lavNextTemplate, @NonNull Toolbar tbToolbar, @NonNull GuideViewPager vpTemplateDetail) {
    this.rootView = rootView;
    this.flGuide = flGuide;
    this.lavGuide = lavGuide;
    this.lavNextTemplate = lavNextTemplate;
    this.tbToolbar = tbToolbar;
    this.vpTemplateDetail = vpTemplateDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view. A non-null parent is used only for the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_fuse_face_detail, parent, false);
    // If this is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuseFaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being looked for. After a break, it therefore
    // identifies the first missing view.
    missingId: {
      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.lav_next_template;
      // lav_guide and lav_next_template are separate ids, so the two LottieAnimationView fields
      // never refer to the same view.
      LottieAnimationView lavNextTemplate = ViewBindings.findChildViewById(rootView, id);
      if (lavNextTemplate == null) {
        break missingId;
      }

      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.vp_template_detail;
      GuideViewPager vpTemplateDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpTemplateDetail == null) {
        break missingId;
      }

      // All five views were found. The cast throws a ClassCastException if the layout's root is
      // not a LinearLayout.
      return new ActivityFuseFaceDetailBinding((LinearLayout) rootView, flGuide, lavGuide, lavNextTemplate, tbToolbar, vpTemplateDetail);
    }
    // getResourceName turns the id number into a readable name for the message, and throws a
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
