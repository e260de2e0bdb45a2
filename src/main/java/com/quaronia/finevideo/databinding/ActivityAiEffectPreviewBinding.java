/*
 * Binds the activity_ai_effect_preview layout, whose root is a LinearLayout, to typed fields for
 * an image preview, an AIEffectVideoPlayerView, a nested toolbar binding, a bottom FrameLayout and
 * a BLTextView button. inflate creates the view tree and hands it to bind. bind checks the five
 * children in order and builds the object only when every one exists; otherwise it throws
 * NullPointerException naming the first missing ID.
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
import com.noober.background.view.BLTextView;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.AIEffectVideoPlayerView;

public final class ActivityAiEffectPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImagePreview;

  @NonNull
  public final AIEffectVideoPlayerView viewPlayer;

  /**
   * Nested binding for the tb_title include, built inside bind from the found include view.
   */
  @NonNull
  public final LayoutToolbarBinding tbTitle;

  @NonNull
  public final FrameLayout flBottomBtn;

  @NonNull
  public final BLTextView tvBottomBtn;

  private ActivityAiEffectPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImagePreview, @NonNull AIEffectVideoPlayerView viewPlayer, @NonNull LayoutToolbarBinding tbTitle, @NonNull FrameLayout flBottomBtn, @NonNull BLTextView tvBottomBtn) {
    this.rootView = rootView;
    this.ivImagePreview = ivImagePreview;
    this.viewPlayer = viewPlayer;
    this.tbTitle = tbTitle;
    this.flBottomBtn = flBottomBtn;
    this.tvBottomBtn = tvBottomBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment happens separately below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_effect_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEffectPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so the code after the block always
    // reports the first lookup that returned null.
    missingId: {
      id = R.id.iv_image_preview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      id = R.id.view_player;
      AIEffectVideoPlayerView viewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayer == null) {
        break missingId;
      }

      id = R.id.tb_title;
      // The include is found as an untyped View and null-checked before it is handed to
      // LayoutToolbarBinding.bind.
      View tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_tbTitle = LayoutToolbarBinding.bind(tbTitle);

      id = R.id.fl_bottom_btn;
      FrameLayout flBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBottomBtn == null) {
        break missingId;
      }

      id = R.id.tv_bottom_btn;
      BLTextView tvBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout requires that root type in the layout; a different root element
      // throws ClassCastException.
      return new ActivityAiEffectPreviewBinding((LinearLayout) rootView, ivImagePreview, viewPlayer, binding_tbTitle, flBottomBtn, tvBottomBtn);
    }
    // Only a break reaches here, so id is a real view ID whose resource name can be put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
