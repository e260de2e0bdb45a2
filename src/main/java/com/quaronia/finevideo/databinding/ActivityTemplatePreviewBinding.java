/*
 * Gives typed access to seven child views of the activity_template_preview layout, including a
 * CustomVideoView and four TextViews. inflate builds the layout from resources and passes the root
 * to bind. bind looks up each id in a fixed order and stops at the first miss. It either returns a
 * binding whose fields are all non-null or throws an exception that names the missing id.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CustomVideoView;

/** Holds the views of activity_template_preview. */
public final class ActivityTemplatePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  /**
   * Declared as the project's CustomVideoView, so the view at cvv_video must be that class or a
   * subclass of it. Otherwise the assignment in bind throws ClassCastException rather than
   * returning null.
   */
  @NonNull
  public final CustomVideoView cvvVideo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSaveLimitedTip;

  @NonNull
  public final TextView tvSetWallpaper;

  @NonNull
  public final TextView tvShare;

  /**
   * Arguments arrive in the order bind passes them. Four TextViews sit next to each other, so
   * swapping two of them would still compile but would bind the wrong views to tvSave,
   * tvSaveLimitedTip, tvSetWallpaper and tvShare.
   */
  private ActivityTemplatePreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCover, @NonNull CustomVideoView cvvVideo, @NonNull TextView tvSave, @NonNull TextView tvSaveLimitedTip, @NonNull TextView tvSetWallpaper, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.cvvVideo = cvvVideo;
    this.tvSave = tvSave;
    this.tvSaveLimitedTip = tvSaveLimitedTip;
    this.tvSetWallpaper = tvSetWallpaper;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, not parent, and bind relies
    // on that. The addView call below does the attaching, so passing attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.activity_template_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplatePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break carries the id that failed. If everything
    // up to tv_save_limited_tip resolves but tv_set_wallpaper does not, the catch-all code after
    // the block reports tv_set_wallpaper, and tv_share is never searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_save_limited_tip;
      TextView tvSaveLimitedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveLimitedTip == null) {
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

      // The root is cast to ConstraintLayout, so a layout whose top element is another ViewGroup
      // passes every lookup and then fails here with ClassCastException.
      return new ActivityTemplatePreviewBinding((ConstraintLayout) rootView, ivBack, ivCover, cvvVideo, tvSave, tvSaveLimitedTip, tvSetWallpaper, tvShare);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
