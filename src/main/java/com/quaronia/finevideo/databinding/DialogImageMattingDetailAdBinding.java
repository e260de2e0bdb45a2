/*
 * Binds the dialog_image_matting_detail_ad layout, whose required children are a back button, a
 * watch-ad frame and a text view. inflate creates the tree and hands it to bind, which finds the
 * three views in order and either builds the binding or throws with the first missing resource
 * name.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class DialogImageMattingDetailAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final FrameLayout flBtnWatchAd;

  @NonNull
  public final TextView tvWatchAd;

  /**
   * Private; bind is the only caller, after its null checks.
   */
  private DialogImageMattingDetailAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnBack, @NonNull FrameLayout flBtnWatchAd, @NonNull TextView tvWatchAd) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.flBtnWatchAd = flBtnWatchAd;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageMattingDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageMattingDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView does the attaching and needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_image_matting_detail_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageMattingDetailAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is back button, watch-ad frame, then text, so the first absent one in that
      // order is the one reported.
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.fl_btn_watch_ad;
      FrameLayout flBtnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (flBtnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      TextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogImageMattingDetailAdBinding((LinearLayout) rootView, ivBtnBack, flBtnWatchAd, tvWatchAd);
    }
    // Turns the id into a name of the form package:id/tv_watch_ad for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
