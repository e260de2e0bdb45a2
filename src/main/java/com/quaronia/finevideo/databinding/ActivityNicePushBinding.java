/*
 * Binds the activity_nice_push layout: a ConstraintLayout root holding a nested ConstraintLayout
 * and two ImageViews. inflate produces the tree and forwards its root to bind. bind looks up
 * cl_notice, iv_notice and iv_btn_close in that order and builds the binding only when all three
 * are found.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class ActivityNicePushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout distinct from the root; the root itself is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivBtnClose;

  private ActivityNicePushBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clNotice, @NonNull ImageView ivNotice, @NonNull ImageView ivBtnClose) {
    this.rootView = rootView;
    this.clNotice = clNotice;
    this.ivNotice = ivNotice;
    this.ivBtnClose = ivBtnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNicePushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNicePushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that inflate returns this layout's root, which bind then searches.
    // Attachment, when requested, happens through addView on a non-null parent.
    View root = inflater.inflate(R.layout.activity_nice_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNicePushBinding bind(@NonNull View rootView) {
    int id;
    // If both iv_notice and iv_btn_close are absent, the exception names iv_notice, since lookups
    // stop at the first failure.
    missingId: {
      id = R.id.cl_notice;
      ConstraintLayout clNotice = ViewBindings.findChildViewById(rootView, id);
      if (clNotice == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      return new ActivityNicePushBinding((ConstraintLayout) rootView, clNotice, ivNotice, ivBtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
