/*
 * Holds the activity_ai_effect_preview_detail layout's FrameLayout root together with typed
 * references to a Toolbar, a GuideViewPager, a FrameLayout and a LottieAnimationView. inflate
 * creates the view tree and passes it to bind. bind resolves all four children by ID and either
 * returns a complete binding or throws NullPointerException naming the first ID it could not find.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.GuideViewPager;

public final class ActivityAiEffectPreviewDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final GuideViewPager vpTemplateDetail;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final LottieAnimationView lavGuide;

  /**
   * Private so that instances come only from bind, which guarantees every argument is non-null.
   */
  private ActivityAiEffectPreviewDetailBinding(@NonNull FrameLayout rootView, @NonNull Toolbar tbToolbar, @NonNull GuideViewPager vpTemplateDetail, @NonNull FrameLayout flGuide, @NonNull LottieAnimationView lavGuide) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.vpTemplateDetail = vpTemplateDetail;
    this.flGuide = flGuide;
    this.lavGuide = lavGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The optional addView below does it, and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_effect_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectPreviewDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. The first null result breaks out with id still naming
    // that view, and later lookups are skipped.
    missingId: {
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

      // Requires a FrameLayout root element; any other root makes this cast throw
      // ClassCastException.
      return new ActivityAiEffectPreviewDetailBinding((FrameLayout) rootView, tbToolbar, vpTemplateDetail, flGuide, lavGuide);
    }
    // Builds the message from the resource name of the missing ID, so the exception points at the
    // layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
