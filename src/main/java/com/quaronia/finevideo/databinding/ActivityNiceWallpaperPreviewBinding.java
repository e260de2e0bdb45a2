/*
 * Binds the activity_nice_wallpaper_preview layout to seven typed fields: an image view, a project
 * FullTextureView, a back icon, two text labels, and a bottom container with its label. inflate
 * delivers the root to bind. bind searches the IDs in declaration order and throws on the first
 * missing one; otherwise it casts the root to ConstraintLayout and constructs the binding.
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
import com.quaronia.finevideo.ui.widget.FullTextureView;

public final class ActivityNiceWallpaperPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  /**
   * Typed with the project's FullTextureView, so the view under view_full_texture must be that
   * class or a subclass.
   */
  @NonNull
  public final FullTextureView viewFullTexture;

  /**
   * iv_back is also looked up by other bindings; here it resolves only among this root's
   * descendants.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ConstraintLayout clBtnBottom;

  @NonNull
  public final TextView tvBtnBottom;

  /**
   * Parameter order mirrors the argument list in bind; both must change together when a view is
   * added or removed.
   */
  private ActivityNiceWallpaperPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPreview, @NonNull FullTextureView viewFullTexture, @NonNull ImageView ivBack, @NonNull TextView tvClock, @NonNull TextView tvDate, @NonNull ConstraintLayout clBtnBottom, @NonNull TextView tvBtnBottom) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.viewFullTexture = viewFullTexture;
    this.ivBack = ivBack;
    this.tvClock = tvClock;
    this.tvDate = tvDate;
    this.clBtnBottom = clBtnBottom;
    this.tvBtnBottom = tvBtnBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNiceWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no container layout
    // params are generated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNiceWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nice_wallpaper_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNiceWallpaperPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_preview, view_full_texture, iv_back, tv_clock, tv_date,
    // cl_btn_bottom, tv_btn_bottom. With tv_date missing, four succeed and id is left as
    // R.id.tv_date for the message.
    missingId: {
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.view_full_texture;
      FullTextureView viewFullTexture = ViewBindings.findChildViewById(rootView, id);
      if (viewFullTexture == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_clock;
      TextView tvClock = ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.cl_btn_bottom;
      ConstraintLayout clBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBtnBottom == null) {
        break missingId;
      }

      id = R.id.tv_btn_bottom;
      TextView tvBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnBottom == null) {
        break missingId;
      }

      return new ActivityNiceWallpaperPreviewBinding((ConstraintLayout) rootView, ivPreview, viewFullTexture, ivBack, tvClock, tvDate, clBtnBottom, tvBtnBottom);
    }
    // getResourceName converts the stored integer ID to its resource name, so the thrown message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
