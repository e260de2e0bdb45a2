/*
 * Binds the ddxj_fragment_photography layout, whose ConstraintLayout root holds two ImageViews and
 * a RecyclerView. inflate creates the tree and passes it to bind. bind finds each child by id and
 * builds the binding only when all three exist; otherwise it throws with the missing id's name.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;

public final class DdxjFragmentPhotographyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView entranceMineImage;

  /**
   * Filled from iv_logo, an id other bindings also use; the lookup is confined to this root view.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RecyclerView photographyList;

  public DdxjFragmentPhotographyBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView entranceMineImage, @NonNull ImageView logoImage,
      @NonNull RecyclerView photographyList) {
    this.rootLayout = rootLayout;
    this.entranceMineImage = entranceMineImage;
    this.logoImage = logoImage;
    this.photographyList = photographyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdxjFragmentPhotographyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order with id reassigned before each, so the error reports the first
    // missing child, for example iv_btn_entrance_mine before rv_list_photography when both are
    // absent.
    missingId: {
      id = R.id.iv_btn_entrance_mine;
      ImageView entranceMineImage = ViewBindings.findChildViewById(rootView, id);
      if (entranceMineImage == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.rv_list_photography;
      RecyclerView photographyList = ViewBindings.findChildViewById(rootView, id);
      if (photographyList == null) {
        break missingId;
      }

      // Casting the root means a root of another type throws ClassCastException rather than the
      // missing-view error.
      return new DdxjFragmentPhotographyBinding((ConstraintLayout) rootView, entranceMineImage,
          logoImage, photographyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdxjFragmentPhotographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjFragmentPhotographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root and throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ddxj_fragment_photography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
