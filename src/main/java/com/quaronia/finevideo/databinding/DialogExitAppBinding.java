/*
 * Exposes the dialog_exit_app layout as typed fields: an ad container, a Space above it, and exit
 * and stay buttons. inflate builds the views and calls bind. bind requires all four children and
 * throws, naming the first one it cannot find in declaration order.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flAdContainer;

  /**
   * Required like the other views, so a layout without space_above_ad makes bind throw.
   */
  @NonNull
  public final Space spaceAboveAd;

  @NonNull
  public final TextView tvBtnExit;

  @NonNull
  public final TextView tvBtnStay;

  private DialogExitAppBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flAdContainer, @NonNull Space spaceAboveAd, @NonNull TextView tvBtnExit, @NonNull TextView tvBtnStay) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.spaceAboveAd = spaceAboveAd;
    this.tvBtnExit = tvBtnExit;
    this.tvBtnStay = tvBtnStay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is detached, and attaching it is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, if any, only shapes layout params, and addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so a break leaves it holding the missing view's id.
    int id;
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.space_above_ad;
      Space spaceAboveAd = ViewBindings.findChildViewById(rootView, id);
      if (spaceAboveAd == null) {
        break missingId;
      }

      id = R.id.tv_btn_exit;
      TextView tvBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnExit == null) {
        break missingId;
      }

      id = R.id.tv_btn_stay;
      TextView tvBtnStay = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStay == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogExitAppBinding((LinearLayout) rootView, flAdContainer, spaceAboveAd, tvBtnExit, tvBtnStay);
    }
    // Converts the int id to a name of the form package:id/tv_btn_stay for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
