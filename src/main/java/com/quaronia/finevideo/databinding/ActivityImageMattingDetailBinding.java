/*
 * Ties the views of the activity_image_matting_detail layout to typed final fields, so callers
 * reach them without doing their own lookups. Creation flows one way: either inflate overload
 * produces the layout's root view and hands it to bind. bind then looks up fifteen children by
 * resource ID and passes them, with the root, to the private constructor. The constructor is
 * private and bind reaches it only after every lookup has succeeded, so each public field of a
 * built instance holds a found view.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.stickerview.ImageMattingView;

public final class ActivityImageMattingDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its declared type fixes what bind casts the received
   * root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivBackgroundImage;

  /**
   * Declared with the project's ImageMattingView type, so bind's lookup is cast to that class at
   * assignment. A different view class under cv_image in the layout fails there with
   * ClassCastException.
   */
  @NonNull
  public final ImageMattingView cvImage;

  @NonNull
  public final ImageView ivForegroundImage;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout clBottomOptions;

  @NonNull
  public final RecyclerView rvTabList;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvAddImage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final LinearLayout llMaking;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Only bind calls this, and only after every argument has been found, so no null check is
   * repeated here.
   */
  private ActivityImageMattingDetailBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flImage, @NonNull ImageView ivBackgroundImage, @NonNull ImageMattingView cvImage, @NonNull ImageView ivForegroundImage, @NonNull ImageView ivBack, @NonNull ImageView ivCollect, @NonNull LinearLayout clBottomOptions, @NonNull RecyclerView rvTabList, @NonNull RecyclerView rvImageList, @NonNull LinearLayout llActions, @NonNull TextView tvAddImage, @NonNull TextView tvConfirm, @NonNull FrameLayout flAdContainer, @NonNull LinearLayout llMaking, @NonNull ImageView ivLoading) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.ivBackgroundImage = ivBackgroundImage;
    this.cvImage = cvImage;
    this.ivForegroundImage = ivForegroundImage;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.clBottomOptions = clBottomOptions;
    this.rvTabList = rvTabList;
    this.rvImageList = rvImageList;
    this.llActions = llActions;
    this.tvAddImage = tvAddImage;
    this.tvConfirm = tvConfirm;
    this.flAdContainer = flAdContainer;
    this.llMaking = llMaking;
    this.ivLoading = ivLoading;
  }

  /**
   * This is the view to display; every public field refers to one of its descendants.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are generated for the root and nothing
   * is attached.
   */
  @NonNull
  public static ActivityImageMattingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityImageMattingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches separately. With true, inflate would return the
    // parent instead of the layout's root, and bind would then search and cast the wrong view.
    // Passing parent still lets the root pick up layout params suited to that container.
    View root = inflater.inflate(R.layout.activity_image_matting_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its ID in id first, so when a view is missing, the break leaves id naming
   * it and the check stops at the first gap in the listed order. For example, if iv_collect is
   * absent, the first five lookups succeed, id ends as R.id.iv_collect, and the exception names
   * that ID.
   */
  @NonNull
  public static ActivityImageMattingDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_image;
      // findChildViewById searches below rootView and yields null rather than throwing when the ID
      // is absent.
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.iv_background_image;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.cv_image;
      ImageMattingView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.iv_foreground_image;
      ImageView ivForegroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivForegroundImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.cl_bottom_options;
      LinearLayout clBottomOptions = ViewBindings.findChildViewById(rootView, id);
      if (clBottomOptions == null) {
        break missingId;
      }

      id = R.id.rv_tab_list;
      RecyclerView rvTabList = ViewBindings.findChildViewById(rootView, id);
      if (rvTabList == null) {
        break missingId;
      }

      id = R.id.rv_image_list;
      RecyclerView rvImageList = ViewBindings.findChildViewById(rootView, id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.tv_add_image;
      TextView tvAddImage = ViewBindings.findChildViewById(rootView, id);
      if (tvAddImage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_making;
      LinearLayout llMaking = ViewBindings.findChildViewById(rootView, id);
      if (llMaking == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here; a root of any other class throws
      // ClassCastException even after all children were found.
      return new ActivityImageMattingDetailBinding((ConstraintLayout) rootView, flImage, ivBackgroundImage, cvImage, ivForegroundImage, ivBack, ivCollect, clBottomOptions, rvTabList, rvImageList, llActions, tvAddImage, tvConfirm, flAdContainer, llMaking, ivLoading);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
