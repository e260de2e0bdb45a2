/*
 * Maps the main layout's eight child views (a tab bar container, a frame, three images, a space
 * and two labels) onto typed final fields. inflate builds R.layout.ddxj_activity_main and hands
 * the root to bind, and bind can also be called directly on a root inflated elsewhere. bind
 * resolves the ids one after another and builds the binding only when all eight are present.
 * Otherwise it throws a NullPointerException naming the first id it could not find, so no instance
 * ever has a null field.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;

public final class DdxjActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and found by R.id.cl_main_tab; it is a different
   * object from rootView, which is the layout's outer element.
   */
  @NonNull
  public final ConstraintLayout clMainTab;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final ImageView ivTab1;

  @NonNull
  public final ImageView ivTab2;

  @NonNull
  public final ImageView ivTabCamera;

  @NonNull
  public final Space spaceTabCamera;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  public DdxjActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMainTab, @NonNull FrameLayout flMain, @NonNull ImageView ivTab1,
      @NonNull ImageView ivTab2, @NonNull ImageView ivTabCamera, @NonNull Space spaceTabCamera,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2) {
    this.rootView = rootView;
    this.clMainTab = clMainTab;
    this.flMain = flMain;
    this.ivTab1 = ivTab1;
    this.ivTab2 = ivTab2;
    this.ivTabCamera = ivTabCamera;
    this.spaceTabCamera = spaceTabCamera;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdxjActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ddxj_activity_main, parent, false);
    // Attaching requires a non-null parent. The view is added only after inflation, so the layout
    // root, not the parent, is what reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdxjActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's id. For instance, a layout lacking tv_tab2 passes the first seven checks
    // and leaves id equal to R.id.tv_tab2.
    missingId: {
      id = R.id.cl_main_tab;
      ConstraintLayout clMainTab = ViewBindings.findChildViewById(rootView, id);
      if (clMainTab == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.iv_tab1;
      ImageView ivTab1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab1 == null) {
        break missingId;
      }

      id = R.id.iv_tab2;
      ImageView ivTab2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTab2 == null) {
        break missingId;
      }

      id = R.id.iv_tab_camera;
      ImageView ivTabCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivTabCamera == null) {
        break missingId;
      }

      id = R.id.space_tab_camera;
      Space spaceTabCamera = ViewBindings.findChildViewById(rootView, id);
      if (spaceTabCamera == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DdxjActivityMainBinding((ConstraintLayout) rootView, clMainTab, flMain, ivTab1,
          ivTab2, ivTabCamera, spaceTabCamera, tvTab1, tvTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
