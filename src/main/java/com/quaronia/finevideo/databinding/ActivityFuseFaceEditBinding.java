/*
 * Connects the activity_fuse_face_edit layout to eleven typed child views under a LinearLayout
 * root. These are a loading container with a ProgressBar and a progress text, back, preview and
 * replace images, a LinearLayout of controls, a RecyclerView, and three TextViews named as
 * buttons. inflate builds the tree, attaches it only when asked, and passes it to bind. bind
 * searches for every id in order and throws on the first absent one. The constructor and rootView
 * are public, so an instance can also be put together by hand, outside those checks.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of activity_fuse_face_edit. */
public final class ActivityFuseFaceEditBinding implements ViewBinding {
  /**
   * This field is public and is also returned by getRoot. Both refer to the view that bind
   * received, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivReplaceBtn;

  /**
   * llBtnHandle is found as a child of the root by its own id. It is separate from the root
   * LinearLayout even though both have the same type.
   */
  @NonNull
  public final LinearLayout llBtnHandle;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvConvertList;

  /**
   * tvBtnMake, tvBtnSelectPictureToMake and tvBtnSetWallpaper are TextViews. Any button behavior
   * has to be attached to them from outside this class.
   */
  @NonNull
  public final TextView tvBtnMake;

  @NonNull
  public final TextView tvBtnSelectPictureToMake;

  @NonNull
  public final TextView tvBtnSetWallpaper;

  @NonNull
  public final TextView tvLoadingProgress;

  /**
   * A direct call bypasses the null checks in bind, so the caller must make sure all eleven views
   * exist.
   */
  public ActivityFuseFaceEditBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLoading, @NonNull ImageView ivBack, @NonNull ImageView ivPreview, @NonNull ImageView ivReplaceBtn, @NonNull LinearLayout llBtnHandle, @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvConvertList, @NonNull TextView tvBtnMake, @NonNull TextView tvBtnSelectPictureToMake, @NonNull TextView tvBtnSetWallpaper, @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivReplaceBtn = ivReplaceBtn;
    this.llBtnHandle = llBtnHandle;
    this.pbLoading = pbLoading;
    this.rvConvertList = rvConvertList;
    this.tvBtnMake = tvBtnMake;
    this.tvBtnSelectPictureToMake = tvBtnSelectPictureToMake;
    this.tvBtnSetWallpaper = tvBtnSetWallpaper;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuseFaceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_ attributes unresolved and keeps the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuseFaceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. The parent, when given, is used only to build
    // layout params for the root.
    View root = inflater.inflate(R.layout.activity_fuse_face_edit, parent, false);
    // A true attachToParent with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuseFaceEditBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the code after this block. The successful path returns from
    // inside it, so the two paths never mix.
    missingId: {
      // id is assigned before every search. On a break, it names the first missing view. For
      // example, if pb_loading is absent, the method stops there and rv_convert_list onward are
      // never searched.
      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_replace_btn;
      ImageView ivReplaceBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivReplaceBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn_handle;
      LinearLayout llBtnHandle = ViewBindings.findChildViewById(rootView, id);
      if (llBtnHandle == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      // The result is cast to ProgressBar. Another view class under pb_loading throws a
      // ClassCastException.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_convert_list;
      RecyclerView rvConvertList = ViewBindings.findChildViewById(rootView, id);
      if (rvConvertList == null) {
        break missingId;
      }

      id = R.id.tv_btn_make;
      TextView tvBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnMake == null) {
        break missingId;
      }

      id = R.id.tv_btn_select_picture_to_make;
      TextView tvBtnSelectPictureToMake = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSelectPictureToMake == null) {
        break missingId;
      }

      id = R.id.tv_btn_set_wallpaper;
      TextView tvBtnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      // This is reached only when all eleven lookups returned views. The root is cast to
      // LinearLayout here.
      return new ActivityFuseFaceEditBinding((LinearLayout) rootView, clLoading, ivBack, ivPreview, ivReplaceBtn, llBtnHandle, pbLoading, rvConvertList, tvBtnMake, tvBtnSelectPictureToMake, tvBtnSetWallpaper, tvLoadingProgress);
    }
    // The message carries the resource name, not the raw integer, so the missing view can be found
    // by name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
