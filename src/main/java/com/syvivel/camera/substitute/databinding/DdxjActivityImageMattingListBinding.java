/*
 * Binds the views of the image matting list layout to typed final fields, so callers can reach
 * them without repeated lookups. An instance comes either from inflate, which builds the layout
 * and delegates to bind, or from bind called on a root that was already inflated. bind looks up
 * six child views by id in a fixed order and either returns a binding with every one filled in or
 * throws, so no field of a returned instance is null. The root itself must be a ConstraintLayout
 * because bind casts it.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.syvivel.camera.substitute.R;
import com.google.android.material.tabs.TabLayout;

public final class DdxjActivityImageMattingListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMoreTabList;

  @NonNull
  public final Space spaceTabLine;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the view found under R.id.vp_video_list; the constructor stores its vpVideoList argument
   * in this field.
   */
  @NonNull
  public final ViewPager videoListPager;

  public DdxjActivityImageMattingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMoreTabList, @NonNull Space spaceTabLine,
      @NonNull TabLayout tabLayout, @NonNull TextView tvTitle, @NonNull ViewPager vpVideoList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMoreTabList = ivMoreTabList;
    this.spaceTabLine = spaceTabLine;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.videoListPager = vpVideoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdxjActivityImageMattingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjActivityImageMattingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent. A given parent still supplies layout parameters, and attaching is done by hand
    // below, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.ddxj_activity_image_matting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdxjActivityImageMattingListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the first absent view.
    // For example, if iv_back and iv_more_tab_list are found but space_tab_line is not, id is
    // R.id.space_tab_line and the later views are never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more_tab_list;
      ImageView ivMoreTabList = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTabList == null) {
        break missingId;
      }

      id = R.id.space_tab_line;
      Space spaceTabLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceTabLine == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      return new DdxjActivityImageMattingListBinding((ConstraintLayout) rootView, ivBack,
          ivMoreTabList, spaceTabLine, tabLayout, tvTitle, vpVideoList);
    }
    // getResourceName turns the integer id into its full resource name, so the exception message
    // names the view that was absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
