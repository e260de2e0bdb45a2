/*
 * Binds the three child views of the dialog_simple_subscribe_rule layout to final fields under a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind. bind finds each
 * view in order and builds the binding only when all three are present; otherwise it throws,
 * naming the first id it could not find.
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

/**
 * Only bind can construct instances, because the constructor is private.
 */
public final class DialogSimpleSubscribeRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final TextView tvBtnAgree;

  @NonNull
  public final TextView tvRule;

  private DialogSimpleSubscribeRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose, @NonNull TextView tvBtnAgree, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.tvBtnAgree = tvBtnAgree;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleSubscribeRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleSubscribeRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params during inflation; the attach happens in the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_simple_subscribe_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleSubscribeRuleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_btn_close, tv_btn_agree, tv_rule; if tv_btn_agree and tv_rule were both
    // absent, only tv_btn_agree would be reported, since the first break skips the rest.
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

      id = R.id.tv_rule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after all three
      // lookups have already succeeded.
      return new DialogSimpleSubscribeRuleBinding((LinearLayout) rootView, ivBtnClose, tvBtnAgree, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
