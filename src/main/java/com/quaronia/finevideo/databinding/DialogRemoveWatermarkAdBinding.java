/*
 * Binds dialog_remove_watermark_ad, with a LinearLayout root, an ImageView iv_btn_back and a
 * FrameLayout fl_btn_watch_ad. bind looks up both children and throws on the first missing one.
 * The public constructor also lets callers build an instance directly from views, skipping those
 * checks.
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
import com.quaronia.finevideo.R;

/** Holds the views of dialog_remove_watermark_ad. */
public final class DialogRemoveWatermarkAdBinding implements ViewBinding {
  /**
   * Public and final; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final FrameLayout flBtnWatchAd;

  public DialogRemoveWatermarkAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnBack, @NonNull FrameLayout flBtnWatchAd) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.flBtnWatchAd = flBtnWatchAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoveWatermarkAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveWatermarkAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent because attachToRoot is false. If
    // attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.dialog_remove_watermark_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveWatermarkAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_btn_back is looked up first, so if both ids are missing only iv_btn_back is reported.
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.fl_btn_watch_ad;
      // Assigning the generic result to a FrameLayout casts it. A view of another class under
      // fl_btn_watch_ad throws ClassCastException instead of the missing-view error.
      FrameLayout flBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (flBtnWatchAd == null) {
        break missingId;
      }

      return new DialogRemoveWatermarkAdBinding((LinearLayout) rootView, ivBtnBack, flBtnWatchAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
