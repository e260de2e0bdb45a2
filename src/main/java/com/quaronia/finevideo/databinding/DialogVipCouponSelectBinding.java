/*
 * Binds seven child views of the dialog_vip_coupon_select layout, among them a CheckBox and a
 * ConstraintLayout container, to final fields under a LinearLayout root. Callers get a binding
 * through inflate, which inflates the tree and passes it to bind, or call bind directly on a view
 * inflated elsewhere. bind resolves the ids in a fixed order and builds the binding only when all
 * are present, so a returned binding never holds a null field. The first missing id ends the call
 * with a NullPointerException carrying that id's resource name.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Construction goes only through bind, since the constructor is private.
 */
public final class DialogVipCouponSelectBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbSelect;

  /**
   * clCouponContainer is itself a ViewGroup; views nested inside it are still found by bind,
   * because each lookup searches the whole subtree under the root, not only its direct children.
   */
  @NonNull
  public final ConstraintLayout clCouponContainer;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final TextView tvCouponDenomination;

  @NonNull
  public final TextView tvCouponIntroduction;

  @NonNull
  public final TextView tvCouponUseCondition;

  @NonNull
  public final TextView tvValidityPeriod;

  /**
   * Stores the resolved views unchanged; non-null values are guaranteed by bind, not checked here.
   */
  private DialogVipCouponSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect, @NonNull ConstraintLayout clCouponContainer, @NonNull ImageView ivBtnClose, @NonNull TextView tvCouponDenomination, @NonNull TextView tvCouponIntroduction, @NonNull TextView tvCouponUseCondition, @NonNull TextView tvValidityPeriod) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.clCouponContainer = clCouponContainer;
    this.ivBtnClose = ivBtnClose;
    this.tvCouponDenomination = tvCouponDenomination;
    this.tvCouponIntroduction = tvCouponIntroduction;
    this.tvCouponUseCondition = tvCouponUseCondition;
    this.tvValidityPeriod = tvValidityPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipCouponSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipCouponSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_vip_coupon_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipCouponSelectBinding bind(@NonNull View rootView) {
    int id;
    // If cb_select resolves but cl_coupon_container does not, id is left at
    // R.id.cl_coupon_container and the five later lookups are skipped.
    missingId: {
      id = R.id.cb_select;
      // findChildViewById is generic, so the CheckBox type here is an unchecked cast; a view of
      // another class under this id fails with ClassCastException at this assignment, not with the
      // missing-view message.
      CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.cl_coupon_container;
      ConstraintLayout clCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCouponContainer == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.tv_coupon_denomination;
      TextView tvCouponDenomination = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDenomination == null) {
        break missingId;
      }

      id = R.id.tv_coupon_introduction;
      TextView tvCouponIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_coupon_use_condition;
      TextView tvCouponUseCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUseCondition == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogVipCouponSelectBinding((LinearLayout) rootView, cbSelect, clCouponContainer, ivBtnClose, tvCouponDenomination, tvCouponIntroduction, tvCouponUseCondition, tvValidityPeriod);
    }
    // Turns the failed numeric id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
