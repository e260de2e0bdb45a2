/*
 * Binds dialog_payment_compliance_tips. The inflate overloads create its LinearLayout tree, and
 * bind resolves three required children, one ImageView and two TextViews. bind returns a binding
 * only when all three are found; a missing id ends the lookups and throws a NullPointerException
 * naming that id.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class DialogPaymentComplianceTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final TextView tvBtnAgree;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, and bind is the only caller, so no field is ever null.
   */
  private DialogPaymentComplianceTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose, @NonNull TextView tvBtnAgree, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.tvBtnAgree = tvBtnAgree;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentComplianceTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentComplianceTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root itself rather than parent, which bind
    // needs. addView follows only when attachToParent is true, and then it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_payment_compliance_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPaymentComplianceTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_btn_agree;
      TextView tvBtnAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAgree == null) {
        break missingId;
      }

      // Checked last, so if tv_btn_agree and tv_tips are both missing, the message names
      // tv_btn_agree.
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogPaymentComplianceTipsBinding((LinearLayout) rootView, ivBtnClose, tvBtnAgree, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
