/*
 * Wraps the activity_baby_predict_completed layout and exposes its FrameLayout root with ten typed
 * children: six ImageViews (three previews, back, back-to-home and save) and two
 * FrameLayout/TextView pairs for girl and boy. inflate creates the view tree and passes it to
 * bind. bind resolves the ten children in field order and constructs the binding only when all are
 * present. The first absent ID ends the search and is reported in a NullPointerException.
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

public final class ActivityBabyPredictCompletedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivFatherPreview;

  @NonNull
  public final ImageView ivMotherPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackToHome;

  /**
   * flGirl/tvGirl and flBoy/tvBoy are separate lookups, so the container and its label can be
   * reached independently.
   */
  @NonNull
  public final FrameLayout flGirl;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final FrameLayout flBoy;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final ImageView ivSave;

  private ActivityBabyPredictCompletedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview, @NonNull ImageView ivFatherPreview, @NonNull ImageView ivMotherPreview, @NonNull ImageView ivBack, @NonNull ImageView ivBackToHome, @NonNull FrameLayout flGirl, @NonNull TextView tvGirl, @NonNull FrameLayout flBoy, @NonNull TextView tvBoy, @NonNull ImageView ivSave) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivFatherPreview = ivFatherPreview;
    this.ivMotherPreview = ivMotherPreview;
    this.ivBack = ivBack;
    this.ivBackToHome = ivBackToHome;
    this.flGirl = flGirl;
    this.tvGirl = tvGirl;
    this.flBoy = flBoy;
    this.tvBoy = tvBoy;
    this.ivSave = ivSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, the addView below
    // attaches the root and the parent must not be null.
    View root = inflater.inflate(R.layout.activity_baby_predict_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictCompletedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block has one exit for success, the return, and one for failure, a break that
    // leaves id set to the missing view.
    missingId: {
      id = R.id.iv_preview;
      // findChildViewById searches only the root's descendants and returns null when none carries
      // the ID.
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_father_preview;
      ImageView ivFatherPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherPreview == null) {
        break missingId;
      }

      id = R.id.iv_mother_preview;
      ImageView ivMotherPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_to_home;
      ImageView ivBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToHome == null) {
        break missingId;
      }

      id = R.id.fl_girl;
      FrameLayout flGirl = ViewBindings.findChildViewById(rootView, id);
      if (flGirl == null) {
        break missingId;
      }

      id = R.id.tv_girl;
      TextView tvGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvGirl == null) {
        break missingId;
      }

      id = R.id.fl_boy;
      FrameLayout flBoy = ViewBindings.findChildViewById(rootView, id);
      if (flBoy == null) {
        break missingId;
      }

      id = R.id.tv_boy;
      TextView tvBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvBoy == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // Constructor arguments follow the same order as the lookups and fields. The cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new ActivityBabyPredictCompletedBinding((FrameLayout) rootView, ivPreview, ivFatherPreview, ivMotherPreview, ivBack, ivBackToHome, flGirl, tvGirl, flBoy, tvBoy, ivSave);
    }
    // Only breaks reach this line, so id always holds the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
