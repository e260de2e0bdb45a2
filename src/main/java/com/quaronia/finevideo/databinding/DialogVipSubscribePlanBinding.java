/*
 * Binds the sixteen child views of the dialog_vip_subscribe_plan layout to final fields under a
 * LinearLayout root: three CheckBoxes, four ConstraintLayout rows, a RecyclerView and several
 * plain views. The inflate overloads create the tree and pass it to bind. bind resolves each id in
 * a fixed order and calls the private constructor only once every lookup has succeeded. A missing
 * id stops bind at that point with a NullPointerException naming it, so callers get either a
 * binding with no null field or no binding at all. The binding sets no listeners, adapters or
 * content on any of these views.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

/**
 * Only bind can construct instances, because the constructor is private.
 */
public final class DialogVipSubscribePlanBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot; it is the outer LinearLayout, distinct from
   * llPaymentContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three CheckBox fields are independent widgets; nothing in this binding links their checked
   * states.
   */
  @NonNull
  public final CheckBox cbPaymentAgreement;

  @NonNull
  public final CheckBox cbPaymentAlipay;

  @NonNull
  public final CheckBox cbPaymentWechat;

  @NonNull
  public final ConstraintLayout clAutoRenewalTips;

  @NonNull
  public final ConstraintLayout clBuyVip;

  @NonNull
  public final ConstraintLayout clPaymentAlipay;

  @NonNull
  public final ConstraintLayout clPaymentWechat;

  @NonNull
  public final FrameLayout flFreeMake;

  @NonNull
  public final ImageView ivAutoRenewalTips;

  @NonNull
  public final ImageView ivBtnClose;

  /**
   * A LinearLayout nested inside the root, not the root itself; getRoot never returns this view.
   */
  @NonNull
  public final LinearLayout llPaymentContainer;

  /**
   * Bound without an adapter or layout manager, so the list shows no items until a caller supplies
   * both.
   */
  @NonNull
  public final RecyclerView rvSubscribePlan;

  @NonNull
  public final TextView tvAutoRenewalTips;

  @NonNull
  public final TextView tvFreeMake;

  @NonNull
  public final TextView tvJoinVipImmediately;

  /**
   * Typed as plain View, so only View methods such as setVisibility are available without a cast,
   * and any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewMultiPaymentGap;

  /**
   * Stores the sixteen resolved views as given and performs no checks; bind is the only caller.
   */
  private DialogVipSubscribePlanBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPaymentAgreement, @NonNull CheckBox cbPaymentAlipay, @NonNull CheckBox cbPaymentWechat, @NonNull ConstraintLayout clAutoRenewalTips, @NonNull ConstraintLayout clBuyVip, @NonNull ConstraintLayout clPaymentAlipay, @NonNull ConstraintLayout clPaymentWechat, @NonNull FrameLayout flFreeMake, @NonNull ImageView ivAutoRenewalTips, @NonNull ImageView ivBtnClose, @NonNull LinearLayout llPaymentContainer, @NonNull RecyclerView rvSubscribePlan, @NonNull TextView tvAutoRenewalTips, @NonNull TextView tvFreeMake, @NonNull TextView tvJoinVipImmediately, @NonNull View viewMultiPaymentGap) {
    this.rootView = rootView;
    this.cbPaymentAgreement = cbPaymentAgreement;
    this.cbPaymentAlipay = cbPaymentAlipay;
    this.cbPaymentWechat = cbPaymentWechat;
    this.clAutoRenewalTips = clAutoRenewalTips;
    this.clBuyVip = clBuyVip;
    this.clPaymentAlipay = clPaymentAlipay;
    this.clPaymentWechat = clPaymentWechat;
    this.flFreeMake = flFreeMake;
    this.ivAutoRenewalTips = ivAutoRenewalTips;
    this.ivBtnClose = ivBtnClose;
    this.llPaymentContainer = llPaymentContainer;
    this.rvSubscribePlan = rvSubscribePlan;
    this.tvAutoRenewalTips = tvAutoRenewalTips;
    this.tvFreeMake = tvFreeMake;
    this.tvJoinVipImmediately = tvJoinVipImmediately;
    this.viewMultiPaymentGap = viewMultiPaymentGap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSubscribePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container layout params and is left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSubscribePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that attaching depends only on attachToParent
    // below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_vip_subscribe_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipSubscribePlanBinding bind(@NonNull View rootView) {
    int id;
    // Order decides only which id gets reported: if both rv_subscribe_plan and
    // view_multi_payment_gap were absent, the twelfth lookup breaks first and the message names
    // rv_subscribe_plan.
    missingId: {
      id = R.id.cb_payment_agreement;
      CheckBox cbPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.cb_payment_alipay;
      CheckBox cbPaymentAlipay = ViewBindings.findChildViewById(rootView, id);
      if (cbPaymentAlipay == null) {
        break missingId;
      }

      id = R.id.cb_payment_wechat;
      CheckBox cbPaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbPaymentWechat == null) {
        break missingId;
      }

      id = R.id.cl_auto_renewal_tips;
      ConstraintLayout clAutoRenewalTips = ViewBindings.findChildViewById(rootView, id);
      if (clAutoRenewalTips == null) {
        break missingId;
      }

      id = R.id.cl_buy_vip;
      ConstraintLayout clBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (clBuyVip == null) {
        break missingId;
      }

      id = R.id.cl_payment_alipay;
      ConstraintLayout clPaymentAlipay = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentAlipay == null) {
        break missingId;
      }

      id = R.id.cl_payment_wechat;
      ConstraintLayout clPaymentWechat = ViewBindings.findChildViewById(rootView, id);
      if (clPaymentWechat == null) {
        break missingId;
      }

      id = R.id.fl_free_make;
      FrameLayout flFreeMake = ViewBindings.findChildViewById(rootView, id);
      if (flFreeMake == null) {
        break missingId;
      }

      id = R.id.iv_auto_renewal_tips;
      ImageView ivAutoRenewalTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoRenewalTips == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.ll_payment_container;
      // The generic lookup is cast to LinearLayout at this assignment; an element of another class
      // under ll_payment_container throws ClassCastException here.
      LinearLayout llPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentContainer == null) {
        break missingId;
      }

      id = R.id.rv_subscribe_plan;
      RecyclerView rvSubscribePlan = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscribePlan == null) {
        break missingId;
      }

      id = R.id.tv_auto_renewal_tips;
      TextView tvAutoRenewalTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRenewalTips == null) {
        break missingId;
      }

      id = R.id.tv_free_make;
      TextView tvFreeMake = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMake == null) {
        break missingId;
      }

      id = R.id.tv_join_vip_immediately;
      TextView tvJoinVipImmediately = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinVipImmediately == null) {
        break missingId;
      }

      id = R.id.view_multi_payment_gap;
      // Because the target type is plain View, this lookup cannot fail on type, only on absence.
      View viewMultiPaymentGap = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiPaymentGap == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it throws
      // ClassCastException after all sixteen lookups succeeded.
      return new DialogVipSubscribePlanBinding((LinearLayout) rootView, cbPaymentAgreement, cbPaymentAlipay, cbPaymentWechat, clAutoRenewalTips, clBuyVip, clPaymentAlipay, clPaymentWechat, flFreeMake, ivAutoRenewalTips, ivBtnClose, llPaymentContainer, rvSubscribePlan, tvAutoRenewalTips, tvFreeMake, tvJoinVipImmediately, viewMultiPaymentGap);
    }
    // getResourceName gives the package:type/entry name of the id that failed, used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
