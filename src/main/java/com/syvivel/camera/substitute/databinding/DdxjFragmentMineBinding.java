/*
 * Binds the ddxj_fragment_mine layout, whose ConstraintLayout root holds one ImageView and four
 * TextViews. bind resolves the five children in order and constructs the binding only if all are
 * present; otherwise it throws with the resource name of the first missing one. inflate builds the
 * tree and then calls bind.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;

public final class DdxjFragmentMineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView backPrivacyAgreementText;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView userProtocolText;

  /**
   * Takes the views as given without checking them; bind supplies a non-null view for every
   * parameter.
   */
  public DdxjFragmentMineBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView logo,
      @NonNull TextView backPrivacyAgreementText, @NonNull TextView feedbackText,
      @NonNull TextView privacyText, @NonNull TextView userProtocolText) {
    this.rootLayout = rootLayout;
    this.logo = logo;
    this.backPrivacyAgreementText = backPrivacyAgreementText;
    this.feedbackText = feedbackText;
    this.privacyText = privacyText;
    this.userProtocolText = userProtocolText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdxjFragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, so a break leaves id on the missing view: with only tv_privacy
    // absent, the first three lookups succeed and the error names tv_privacy.
    missingId: {
      // Looked up only within rootView, so iv_logo here is this layout's view even though other
      // layouts use the same id.
      id = R.id.iv_logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_back_privacy_agreement;
      TextView backPrivacyAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (backPrivacyAgreementText == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.tv_user_protocol;
      TextView userProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (userProtocolText == null) {
        break missingId;
      }

      // The root view itself becomes rootLayout; it must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new DdxjFragmentMineBinding((ConstraintLayout) rootView, logo,
          backPrivacyAgreementText, feedbackText, privacyText, userProtocolText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdxjFragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the addView below, which
    // requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ddxj_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
