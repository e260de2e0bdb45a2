/*
 * Wraps the activity_baby_predict_edit layout and exposes its FrameLayout root with twelve typed
 * children: a back image, father and mother groups (each a FrameLayout with a photo ImageView and
 * an add ImageView), girl and boy FrameLayout/TextView pairs, and a start image. inflate creates
 * the view tree and passes it to bind. bind resolves all twelve in field order and builds the
 * binding only when every one is found. Otherwise it throws NullPointerException with the first
 * missing ID's resource name.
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

public final class ActivityBabyPredictEditBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Container and image views for father and mother are looked up separately, so each is a
   * distinct required ID in the layout.
   */
  @NonNull
  public final FrameLayout flFather;

  @NonNull
  public final ImageView ivFather;

  @NonNull
  public final ImageView ivFatherAdd;

  @NonNull
  public final FrameLayout flMother;

  @NonNull
  public final ImageView ivMother;

  @NonNull
  public final ImageView ivMotherAdd;

  @NonNull
  public final FrameLayout flGirl;

  @NonNull
  public final TextView tvGirl;

  @NonNull
  public final FrameLayout flBoy;

  @NonNull
  public final TextView tvBoy;

  @NonNull
  public final ImageView ivStartPredict;

  private ActivityBabyPredictEditBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull FrameLayout flFather, @NonNull ImageView ivFather, @NonNull ImageView ivFatherAdd, @NonNull FrameLayout flMother, @NonNull ImageView ivMother, @NonNull ImageView ivMotherAdd, @NonNull FrameLayout flGirl, @NonNull TextView tvGirl, @NonNull FrameLayout flBoy, @NonNull TextView tvBoy, @NonNull ImageView ivStartPredict) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.flFather = flFather;
    this.ivFather = ivFather;
    this.ivFatherAdd = ivFatherAdd;
    this.flMother = flMother;
    this.ivMother = ivMother;
    this.ivMotherAdd = ivMotherAdd;
    this.flGirl = flGirl;
    this.tvGirl = tvGirl;
    this.flBoy = flBoy;
    this.tvBoy = tvBoy;
    this.ivStartPredict = ivStartPredict;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The addView below does it when requested, and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_baby_predict_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, so a break out of this block leaves id on the first missing
    // view; the lookups after it never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.fl_father;
      // findChildViewById returns null both when no descendant has the ID and when rootView is not
      // a ViewGroup.
      FrameLayout flFather = ViewBindings.findChildViewById(rootView, id);
      if (flFather == null) {
        break missingId;
      }

      id = R.id.iv_father;
      ImageView ivFather = ViewBindings.findChildViewById(rootView, id);
      if (ivFather == null) {
        break missingId;
      }

      id = R.id.iv_father_add;
      ImageView ivFatherAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFatherAdd == null) {
        break missingId;
      }

      id = R.id.fl_mother;
      FrameLayout flMother = ViewBindings.findChildViewById(rootView, id);
      if (flMother == null) {
        break missingId;
      }

      id = R.id.iv_mother;
      ImageView ivMother = ViewBindings.findChildViewById(rootView, id);
      if (ivMother == null) {
        break missingId;
      }

      id = R.id.iv_mother_add;
      ImageView ivMotherAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMotherAdd == null) {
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

      id = R.id.iv_start_predict;
      ImageView ivStartPredict = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPredict == null) {
        break missingId;
      }

      // Twelve children plus the root go to the constructor in field order. The cast throws
      // ClassCastException unless the layout root is a FrameLayout.
      return new ActivityBabyPredictEditBinding((FrameLayout) rootView, ivBack, flFather, ivFather, ivFatherAdd, flMother, ivMother, ivMotherAdd, flGirl, tvGirl, flBoy, tvBoy, ivStartPredict);
    }
    // Reached only after a break, so getResourceName is given the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
