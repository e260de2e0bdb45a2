/*
 * Binds the tab1 edit layout's eight child views to typed fields, among them a loading panel with
 * a progress bar and progress label, a type list and a save button. The loading panel and save
 * button use BLConstraintLayout and BLTextView from the background library, so bind's lookups
 * expect those exact classes under their ids. inflate builds R.layout.ddxj_activity_tab1_edit and
 * passes its root to bind. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;

public final class DdxjActivityTab1EditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as BLConstraintLayout, so the view under R.id.cl_loading must be that class. The generic
   * result of findChildViewById is cast on assignment in bind, and any other class fails there
   * with ClassCastException.
   */
  @NonNull
  public final BLConstraintLayout clLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExhibit;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final TextView tvLoadingProgress;

  @NonNull
  public final BLTextView tvSaveBtn;

  /**
   * A plain View with no subtype, found under R.id.view_bottom_bg.
   */
  @NonNull
  public final View viewBottomBg;

  public DdxjActivityTab1EditBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLConstraintLayout clLoading, @NonNull ImageView ivBack,
      @NonNull ImageView ivExhibit, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvTypeList, @NonNull TextView tvLoadingProgress,
      @NonNull BLTextView tvSaveBtn, @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.ivBack = ivBack;
    this.ivExhibit = ivExhibit;
    this.pbLoading = pbLoading;
    this.rvTypeList = rvTypeList;
    this.tvLoadingProgress = tvLoadingProgress;
    this.tvSaveBtn = tvSaveBtn;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdxjActivityTab1EditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjActivityTab1EditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ddxj_activity_tab1_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdxjActivityTab1EditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and the first null wins. A layout without pb_loading passes
    // cl_loading, iv_back and iv_exhibit, so id ends as R.id.pb_loading and the exception names
    // that view.
    missingId: {
      id = R.id.cl_loading;
      BLConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_exhibit;
      ImageView ivExhibit = ViewBindings.findChildViewById(rootView, id);
      if (ivExhibit == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_type_list;
      RecyclerView rvTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeList == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_save_btn;
      BLTextView tvSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveBtn == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      return new DdxjActivityTab1EditBinding((ConstraintLayout) rootView, clLoading, ivBack,
          ivExhibit, pbLoading, rvTypeList, tvLoadingProgress, tvSaveBtn, viewBottomBg);
    }
    // Reached only through a break, so id always holds one of the ids looked up above, which
    // getResourceName then resolves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
