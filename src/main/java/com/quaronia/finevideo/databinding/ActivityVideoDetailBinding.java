/*
 * Gives typed access to four child views of the activity_video_detail layout: a Toolbar, its title
 * TextView, a ViewPager and a Lottie animation view. inflate creates the layout and passes the
 * root to bind. bind resolves the ids in the order tb_toolbar, tv_toolbar_title, vp_video_detail,
 * lav_next_template. It then wraps them together with the LinearLayout root, or throws for the
 * first id not found.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.finevideo.R;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar tbToolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * Uses androidx.viewpager's ViewPager, not ViewPager2, so the layout must declare that class at
   * vp_video_detail for the assignment in bind to succeed.
   */
  @NonNull
  public final ViewPager vpVideoDetail;

  /**
   * Comes from the Lottie library, so the layout has to declare a LottieAnimationView, or a
   * subclass, at lav_next_template.
   */
  @NonNull
  public final LottieAnimationView lavNextTemplate;

  private ActivityVideoDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar tbToolbar, @NonNull TextView tvToolbarTitle, @NonNull ViewPager vpVideoDetail, @NonNull LottieAnimationView lavNextTemplate) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vpVideoDetail = vpVideoDetail;
    this.lavNextTemplate = lavNextTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout root instead of parent.
    // Attaching is done afterwards with addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the code breaks out of this block. id then holds the id that
    // failed, and the lookups after it are skipped.
    missingId: {
      id = R.id.tb_toolbar;
      Toolbar tbToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.vp_video_detail;
      ViewPager vpVideoDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoDetail == null) {
        break missingId;
      }

      id = R.id.lav_next_template;
      LottieAnimationView lavNextTemplate = ViewBindings.findChildViewById(rootView, id);
      if (lavNextTemplate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the top element of activity_video_detail has to be a
      // LinearLayout, or a subclass of it, even when all four lookups succeed.
      return new ActivityVideoDetailBinding((LinearLayout) rootView, tbToolbar, tvToolbarTitle, vpVideoDetail, lavNextTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
