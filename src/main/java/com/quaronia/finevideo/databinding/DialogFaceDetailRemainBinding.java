/*
 * Gives typed access to the dialog_face_detail_remain layout's close and make buttons. inflate
 * creates the tree, and bind verifies both ids in order and throws a NullPointerException carrying
 * the resource name of the first one missing.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of dialog_face_detail_remain. */
public final class DialogFaceDetailRemainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnMake;

  /**
   * Public constructor; arguments passed here are not checked the way bind checks them.
   */
  public DialogFaceDetailRemainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnMake) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnMake = ivBtnMake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaceDetailRemainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaceDetailRemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching; attaching, when requested, is done by addView,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_face_detail_remain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaceDetailRemainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      // Reached only if iv_btn_close was found, so a missing iv_btn_make is reported only when the
      // close button exists.
      id = R.id.iv_btn_make;
      ImageView ivBtnMake = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMake == null) {
        break missingId;
      }

      // The layout root has to be a LinearLayout, or this cast fails with ClassCastException.
      return new DialogFaceDetailRemainBinding((LinearLayout) rootView, ivBtnClose, ivBtnMake);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
