/*
 * Binds the views of activity_ai_effect_common_edit under a LinearLayout root, one of them an
 * included toolbar held as its own LayoutToolbarBinding. inflate creates the tree and delegates to
 * bind. bind resolves the include first and then six plain views, throwing on the first id it
 * cannot find.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class ActivityAiEffectCommonEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View: the toolbar's own views are reached through its fields
   * and root.
   */
  @NonNull
  public final LayoutToolbarBinding tbTitle;

  @NonNull
  public final ImageView ivExhibit;

  @NonNull
  public final RecyclerView rvTypeList;

  @NonNull
  public final TextView tvSaveBtn;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingProgress;

  private ActivityAiEffectCommonEditBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding tbTitle, @NonNull ImageView ivExhibit, @NonNull RecyclerView rvTypeList, @NonNull TextView tvSaveBtn, @NonNull ConstraintLayout clLoading, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.tbTitle = tbTitle;
    this.ivExhibit = ivExhibit;
    this.rvTypeList = rvTypeList;
    this.tvSaveBtn = tvSaveBtn;
    this.clLoading = clLoading;
    this.pbLoading = pbLoading;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectCommonEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectCommonEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so inflate returns the new root; the root is added to parent
    // afterwards when asked.
    View root = inflater.inflate(R.layout.activity_ai_effect_common_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectCommonEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tb_title;
      // tb_title names the root of the included layout; it is found like any other view before
      // being bound.
      View tbTitleView = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleView == null) {
        break missingId;
      }
      // Anything thrown by this nested bind leaves the method directly, without going through the
      // missingId message below.
      LayoutToolbarBinding tbTitle = LayoutToolbarBinding.bind(tbTitleView);

      id = R.id.iv_exhibit;
      ImageView ivExhibit = ViewBindings.findChildViewById(rootView, id);
      if (ivExhibit == null) {
        break missingId;
      }

      id = R.id.rv_type_list;
      RecyclerView rvTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeList == null) {
        break missingId;
      }

      id = R.id.tv_save_btn;
      TextView tvSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveBtn == null) {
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

      // The cast requires the layout's top view to be a LinearLayout.
      return new ActivityAiEffectCommonEditBinding((LinearLayout) rootView, tbTitle, ivExhibit, rvTypeList, tvSaveBtn, clLoading, pbLoading, tvLoadingProgress);
    }
    // id still holds the failed lookup, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
