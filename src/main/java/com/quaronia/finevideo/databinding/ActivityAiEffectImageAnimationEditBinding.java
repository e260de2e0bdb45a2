/*
 * Wraps the activity_ai_effect_image_animation_edit layout and exposes its FrameLayout root plus
 * nine typed children: two ConstraintLayouts, an ImageView, an AIEffectVideoPlayerView, a
 * RecyclerView, a save TextView, a ProgressBar with its progress TextView, and the tb_title
 * include as a nested LayoutToolbarBinding. Callers get an instance from inflate or bind. bind
 * resolves the children in field order and either returns a fully populated binding or throws
 * NullPointerException naming the first missing ID.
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
import com.quaronia.finevideo.ui.widget.AIEffectVideoPlayerView;

public final class ActivityAiEffectImageAnimationEditBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the concrete FrameLayout
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivExhibit;

  @NonNull
  public final AIEffectVideoPlayerView desPlayer;

  /**
   * Holds the nested binding for the tb_title include rather than the raw View, so the toolbar's
   * own children are reached through this object.
   */
  @NonNull
  public final LayoutToolbarBinding tbTitle;

  @NonNull
  public final RecyclerView rvCartoonType;

  @NonNull
  public final TextView tvSaveBtn;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvLoadingProgress;

  private ActivityAiEffectImageAnimationEditBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clRoot, @NonNull ImageView ivExhibit, @NonNull AIEffectVideoPlayerView desPlayer, @NonNull LayoutToolbarBinding tbTitle, @NonNull RecyclerView rvCartoonType, @NonNull TextView tvSaveBtn, @NonNull ConstraintLayout clLoading, @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingProgress) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivExhibit = ivExhibit;
    this.desPlayer = desPlayer;
    this.tbTitle = tbTitle;
    this.rvCartoonType = rvCartoonType;
    this.tvSaveBtn = tvSaveBtn;
    this.clLoading = clLoading;
    this.pbLoading = pbLoading;
    this.tvLoadingProgress = tvLoadingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectImageAnimationEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root has no parent layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectImageAnimationEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. When it is true, the root is added by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ai_effect_image_animation_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectImageAnimationEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure path. Every lookup sets id first, so breaking out
    // leaves id naming the view that findChildViewById could not find among the root's
    // descendants.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_exhibit;
      ImageView ivExhibit = ViewBindings.findChildViewById(rootView, id);
      if (ivExhibit == null) {
        break missingId;
      }

      id = R.id.des_player;
      AIEffectVideoPlayerView desPlayer = ViewBindings.findChildViewById(rootView, id);
      if (desPlayer == null) {
        break missingId;
      }

      id = R.id.tb_title;
      // Looked up as a plain View because its concrete type is handled by LayoutToolbarBinding. It
      // is checked for null first because bind takes a @NonNull view.
      View tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }
      // If this nested bind throws, the exception leaves this method directly and skips the
      // missing-ID message built after the block.
      LayoutToolbarBinding binding_tbTitle = LayoutToolbarBinding.bind(tbTitle);

      id = R.id.rv_cartoon_type;
      RecyclerView rvCartoonType = ViewBindings.findChildViewById(rootView, id);
      if (rvCartoonType == null) {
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

      // Argument order must match the private constructor. The cast fails with ClassCastException
      // unless the layout's root is a FrameLayout.
      return new ActivityAiEffectImageAnimationEditBinding((FrameLayout) rootView, clRoot, ivExhibit, desPlayer, binding_tbTitle, rvCartoonType, tvSaveBtn, clLoading, pbLoading, tvLoadingProgress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message names the layout entry that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
