/*
 * Exposes the views of the activity_select_material layout under a ConstraintLayout root. These
 * are a top bar with a close button and folder label, a RecyclerView list, an ad container, and a
 * loading area with a progress bar and progress text. The two inflate methods share one path into
 * bind, which resolves the eight children in a fixed order, and the constructor only stores them.
 * A missing child stops binding with a NullPointerException naming its resource ID, so a partly
 * filled holder is never produced.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of activity_select_material. */
public final class ActivitySelectMaterialBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, so getRoot returns the narrower type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSelectedFolder;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingProgress;

  private ActivitySelectMaterialBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTop, @NonNull ImageView ivClose, @NonNull TextView tvSelectedFolder, @NonNull RecyclerView rvList, @NonNull FrameLayout flAdContainer, @NonNull ConstraintLayout clLoading, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivClose = ivClose;
    this.tvSelectedFolder = tvSelectedFolder;
    this.rvList = rvList;
    this.flAdContainer = flAdContainer;
    this.clLoading = clLoading;
    this.pbLoading = pbLoading;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes from XML are not turned into layout params
    // until the view is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attachment to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMaterialBinding bind(@NonNull View rootView) {
    // id is set before every lookup and read after the labeled block, so on failure it identifies
    // the view that was not found.
    int id;
    missingId: {
      // The search covers the root's descendants, so a nested view such as ivClose is found even
      // if it sits inside clTop.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_selected_folder;
      TextView tvSelectedFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFolder == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      // Reachable only when all eight views were found; the cast assumes a ConstraintLayout root.
      return new ActivitySelectMaterialBinding((ConstraintLayout) rootView, clTop, ivClose, tvSelectedFolder, rvList, flAdContainer, clLoading, pbLoading, tvLoadingProgress);
    }
    // For example, with rv_list missing, id is R.id.rv_list here and the message ends with
    // id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
