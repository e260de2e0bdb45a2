/*
 * Holds the seven children of the activity_photo_sing_preview layout: a cover image, a
 * CustomVideoView, a back button, a save tip, and text views for the save, wallpaper and share
 * actions. inflate builds the tree and passes it to bind. bind resolves each child by ID in
 * declaration order and throws on the first one that is absent, so every exposed field is non-null
 * once construction succeeds.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CustomVideoView;

public final class ActivityPhotoSingPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CustomVideoView cvvVideo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSaveLimitedTip;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSetWallpaper;

  @NonNull
  public final TextView tvShare;

  private ActivityPhotoSingPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover, @NonNull CustomVideoView cvvVideo, @NonNull ImageView ivBack, @NonNull TextView tvSaveLimitedTip, @NonNull TextView tvSave, @NonNull TextView tvSetWallpaper, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.cvvVideo = cvvVideo;
    this.ivBack = ivBack;
    this.tvSaveLimitedTip = tvSaveLimitedTip;
    this.tvSave = tvSave;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The view is added below, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_photo_sing_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSingPreviewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the code after the block can name the view that failed.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.cvv_video;
      CustomVideoView cvvVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvvVideo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_save_limited_tip;
      TextView tvSaveLimitedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLimitedTip == null) {
        break missingId;
      }

      // If tv_save is absent while the four earlier views exist, the break leaves id at
      // R.id.tv_save, and tv_set_wallpaper and tv_share are never looked up.
      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_set_wallpaper;
      TextView tvSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; otherwise ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityPhotoSingPreviewBinding((FrameLayout) rootView, ivCover, cvvVideo, ivBack, tvSaveLimitedTip, tvSave, tvSetWallpaper, tvShare);
    }
    // Runs only after a break; getResourceName expands id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
