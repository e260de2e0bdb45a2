/*
 * Maps the dialog_gain_vip_coupon layout to fields for close and use buttons and two coupon text
 * views. inflate builds the views, and bind resolves each required child by id, stopping with a
 * NullPointerException at the first one missing. The root must be a LinearLayout, which getRoot
 * returns.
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

public final class DialogGainVipCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnUse;

  @NonNull
  public final TextView tvCouponDenomination;

  @NonNull
  public final TextView tvCouponUseCondition;

  /**
   * Private, so only bind builds instances, and only once every view has been found.
   */
  private DialogGainVipCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnUse, @NonNull TextView tvCouponDenomination, @NonNull TextView tvCouponUseCondition) {
    this.rootView = rootView;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnUse = ivBtnUse;
    this.tvCouponDenomination = tvCouponDenomination;
    this.tvCouponUseCondition = tvCouponUseCondition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGainVipCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGainVipCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; addView handles that afterwards, so attachToParent true
    // must come with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gain_vip_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGainVipCouponBinding bind(@NonNull View rootView) {
    // Set before each lookup; the value it holds at the break is the id reported.
    int id;
    missingId: {
      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_btn_use;
      ImageView ivBtnUse = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnUse == null) {
        break missingId;
      }

      id = R.id.tv_coupon_denomination;
      TextView tvCouponDenomination = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDenomination == null) {
        break missingId;
      }

      // Checked last, so it is reported only if the three views before it were found.
      id = R.id.tv_coupon_use_condition;
      TextView tvCouponUseCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponUseCondition == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is any type other than LinearLayout.
      return new DialogGainVipCouponBinding((LinearLayout) rootView, ivBtnClose, ivBtnUse, tvCouponDenomination, tvCouponUseCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
