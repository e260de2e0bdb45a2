/*
 * Wraps the dialog_face_detail_upload_photo layout: a background frame, a close button, and two
 * LinearLayout rows for the album and photo options. Either inflate path ends in bind. bind looks
 * up the four children in declaration order and throws, naming the first absent one; otherwise it
 * returns a binding whose fields are all set.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of dialog_face_detail_upload_photo. */
public final class DialogFaceDetailUploadPhotoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final LinearLayout llBtnSelectFromAlbum;

  @NonNull
  public final LinearLayout llBtnTakePhoto;

  /**
   * Public, so callers may also build one from views they looked up elsewhere.
   */
  public DialogFaceDetailUploadPhotoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBg, @NonNull ImageView ivBtnClose, @NonNull LinearLayout llBtnSelectFromAlbum, @NonNull LinearLayout llBtnTakePhoto) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivBtnClose = ivBtnClose;
    this.llBtnSelectFromAlbum = llBtnSelectFromAlbum;
    this.llBtnTakePhoto = llBtnTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the parent only lends layout params, and a true attachToParent
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_face_detail_upload_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceDetailUploadPhotoBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the missing view.
    int id;
    missingId: {
      // fl_bg is checked first, so if every child is missing the message names fl_bg.
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.ll_btn_select_from_album;
      LinearLayout llBtnSelectFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSelectFromAlbum == null) {
        break missingId;
      }

      id = R.id.ll_btn_take_photo;
      LinearLayout llBtnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llBtnTakePhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogFaceDetailUploadPhotoBinding((LinearLayout) rootView, flBg, ivBtnClose, llBtnSelectFromAlbum, llBtnTakePhoto);
    }
    // Produces a name of the form package:id/ll_btn_take_photo for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
