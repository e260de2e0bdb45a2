/*
 * Binds the divider and the four TextViews of the dialog_video_effect_preview_back layout under a
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind resolves five
 * ids in a fixed order and builds the binding only after every lookup succeeds. The first failure
 * throws a NullPointerException carrying that id's resource name.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of dialog_video_effect_preview_back. */
public final class DialogVideoEffectPreviewBackBinding implements ViewBinding {
  /**
   * getRoot returns this same public reference.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the element with id fl_divide_line0 must be a FrameLayout or a
   * subclass of it, or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout flDivideLine0;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvReselectPicture;

  @NonNull
  public final TextView tvSaveToDraft;

  /**
   * Public and unchecked: it stores whatever views it is given, and only bind ensures they come
   * from one tree and are non-null.
   */
  public DialogVideoEffectPreviewBackBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flDivideLine0, @NonNull TextView tvCancel, @NonNull TextView tvQuit, @NonNull TextView tvReselectPicture, @NonNull TextView tvSaveToDraft) {
    this.rootView = rootView;
    this.flDivideLine0 = flDivideLine0;
    this.tvCancel = tvCancel;
    this.tvQuit = tvQuit;
    this.tvReselectPicture = tvReselectPicture;
    this.tvSaveToDraft = tvSaveToDraft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoEffectPreviewBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoEffectPreviewBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets parent's layout params; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_video_effect_preview_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoEffectPreviewBackBinding bind(@NonNull View rootView) {
    int id;
    // With five lookups, a missing tv_reselect_picture is reached only after fl_divide_line0,
    // tv_cancel and tv_quit were found; id then holds R.id.tv_reselect_picture and
    // tv_save_to_draft is never checked.
    missingId: {
      id = R.id.fl_divide_line0;
      // findChildViewById is generic, so the FrameLayout type is an unchecked cast applied at this
      // assignment, not a filter on the search.
      FrameLayout flDivideLine0 = ViewBindings.findChildViewById(rootView, id);
      if (flDivideLine0 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_quit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tv_reselect_picture;
      TextView tvReselectPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvReselectPicture == null) {
        break missingId;
      }

      id = R.id.tv_save_to_draft;
      TextView tvSaveToDraft = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveToDraft == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException
      // after all five lookups succeeded.
      return new DialogVideoEffectPreviewBackBinding((LinearLayout) rootView, flDivideLine0, tvCancel, tvQuit, tvReselectPicture, tvSaveToDraft);
    }
    // getResourceName yields the package:type/entry name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
