/*
 * Binds activity_ai_effect_hair_style_edit, whose root is a FrameLayout, to nine typed child
 * fields, among them a ViewPager and the app's own TabLayout class rather than a library one.
 * Callers either inflate and then bind, or bind directly on an existing tree. bind checks each id
 * in declaration order and throws, naming the first absent view, so a returned object has every
 * field set.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout;

public final class ActivityAiEffectHairStyleEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivExhibitCanvas;

  @NonNull
  public final ViewPager vpVideoList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final TextView tvBtnSave;

  @NonNull
  public final ImageView ivBtnCompared;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingProgress;

  /**
   * Private, so every instance comes from bind with all nine views already checked.
   */
  private ActivityAiEffectHairStyleEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivExhibitCanvas, @NonNull ViewPager vpVideoList, @NonNull TabLayout tabLayout, @NonNull ImageView ivBtnBack, @NonNull TextView tvBtnSave, @NonNull ImageView ivBtnCompared, @NonNull ConstraintLayout clLoading, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.ivExhibitCanvas = ivExhibitCanvas;
    this.vpVideoList = vpVideoList;
    this.tabLayout = tabLayout;
    this.ivBtnBack = ivBtnBack;
    this.tvBtnSave = tvBtnSave;
    this.ivBtnCompared = ivBtnCompared;
    this.clLoading = clLoading;
    this.pbLoading = pbLoading;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectHairStyleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectHairStyleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root that bind expects;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_ai_effect_hair_style_edit, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the one-argument inflate never gets here since it passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectHairStyleEditBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup; that assignment is what lets the code after the block
    // name the missing view.
    missingId: {
      id = R.id.iv_exhibit_canvas;
      ImageView ivExhibitCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivExhibitCanvas == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // A view under tab_layout that is not this TabLayout class fails here with
      // ClassCastException, not with the missing-view message.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_btn_save;
      TextView tvBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSave == null) {
        break missingId;
      }

      id = R.id.iv_btn_compared;
      ImageView ivBtnCompared = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnCompared == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      // Reached only after all nine lookups found views; the FrameLayout cast fails if the
      // layout's top view is another type.
      return new ActivityAiEffectHairStyleEditBinding((FrameLayout) rootView, ivExhibitCanvas, vpVideoList, tabLayout, ivBtnBack, tvBtnSave, ivBtnCompared, clLoading, pbLoading, tvLoadingProgress);
    }
    // The first break ends the block, so exactly one missing id is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
