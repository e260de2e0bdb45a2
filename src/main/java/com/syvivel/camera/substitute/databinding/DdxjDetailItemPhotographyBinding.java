/*
 * Binds the ddxj_detail_item_photography layout, whose FrameLayout root holds one required
 * ImageView. inflate builds the view tree and hands it to bind, which finds the image view before
 * constructing, so instances from bind or inflate hold both views.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;

public final class DdxjDetailItemPhotographyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  public DdxjDetailItemPhotographyBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView imageView) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdxjDetailItemPhotographyBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block through break keeps id set to the view that was not found, for the error
    // below.
    missingId: {
      id = R.id.iv_img;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Casts the root itself, so a root that is not a FrameLayout throws ClassCastException.
      return new DdxjDetailItemPhotographyBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdxjDetailItemPhotographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjDetailItemPhotographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and the addView below does the attaching, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.ddxj_detail_item_photography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
