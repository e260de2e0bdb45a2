/*
 * Binds the item_ai_face_preview layout: a FrameLayout root holding an image view and a plain View
 * with id view_select_border. inflate creates the tree and hands it to bind. bind finds both
 * children in order and throws with the id's resource name if either is absent.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of item_ai_face_preview. */
public final class ItemAiFacePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Declared as a plain View, so any view type under view_select_border satisfies the lookup.
   */
  @NonNull
  public final View viewSelectBorder;

  public ItemAiFacePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImg, @NonNull View viewSelectBorder) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.viewSelectBorder = viewSelectBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiFacePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiFacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters. Attachment, if requested, happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_face_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiFacePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.view_select_border;
      // If iv_img was found but this lookup fails, id holds view_select_border, so that name is
      // reported.
      View viewSelectBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectBorder == null) {
        break missingId;
      }

      return new ItemAiFacePreviewBinding((FrameLayout) rootView, ivImg, viewSelectBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
