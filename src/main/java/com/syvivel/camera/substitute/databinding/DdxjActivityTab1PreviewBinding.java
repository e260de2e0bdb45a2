/*
 * Binds the tab1 preview layout: a back image, a preview image, a select button and a title, plus
 * the root reused as a container field. inflate builds R.layout.ddxj_activity_tab1_preview and
 * hands the root to bind. bind looks up four ids and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.syvivel.camera.substitute.databinding;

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

import com.syvivel.camera.substitute.R;
import com.noober.background.view.BLTextView;

public final class DdxjActivityTab1PreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final BLTextView tvBtnSelect;

  /**
   * Filled from the tv_title view; the constructor stores its tvTitle argument under this name.
   */
  @NonNull
  public final TextView titleText;

  public DdxjActivityTab1PreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBack,
      @NonNull ImageView ivPreview, @NonNull BLTextView tvBtnSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.tvBtnSelect = tvBtnSelect;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdxjActivityTab1PreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjActivityTab1PreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ddxj_activity_tab1_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdxjActivityTab1PreviewBinding bind(@NonNull View rootView) {
    int id;
    // Unlike the other views, container is not searched for, so it can never trigger the
    // missing-id path; it and rootView end up as the same object.
    missingId: {
      // The root layout is also exposed as the container view
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.tv_btn_select;
      BLTextView tvBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and container are the same ConstraintLayout, so getRoot and the container field
      // give back one view.
      return new DdxjActivityTab1PreviewBinding((ConstraintLayout) rootView, container, ivBack,
          ivPreview, tvBtnSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
