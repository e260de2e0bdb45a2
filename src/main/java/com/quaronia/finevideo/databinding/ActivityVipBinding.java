/*
 * Gives typed access to thirty child views of the activity_vip layout: checkboxes, constraint
 * layouts, image views, three recycler views, a scroll view, eight TextViews, a plain View and a
 * VideoView. inflate creates the layout from resources and passes the root to bind. bind resolves
 * each id in alphabetical order of its name and stops at the first one that is absent. It then
 * either constructs the binding with every field set or throws an exception naming that id. Adding
 * a view to the binding means adding a field, a constructor parameter, a lookup and a constructor
 * argument, all in matching order.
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
import android.widget.VideoView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.quaronia.finevideo.ui.widget.AutoPollRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Not one of the looked-up ids. This is the view passed to bind, exposed through getRoot and
   * typed as LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPaymentAgreement;

  @NonNull
  public final CheckBox cbPaymentAlipay;

  @NonNull
  public final CheckBox cbPaymentWechat;

  /**
   * The first of six ConstraintLayout fields. Each is a container found below the root, separate
   * from the root itself.
   */
  @NonNull
  public final ConstraintLayout clAutoRenewalTips;

  @NonNull
  public final ConstraintLayout clPaymentAlipay;

  @NonNull
  public final ConstraintLayout clPaymentWechat;

  @NonNull
  public final ConstraintLayout clRecentVipRecord;

  @NonNull
  public final ConstraintLayout clSelectedPlanInfo;

  @NonNull
  public final ConstraintLayout clVip;

  /**
   * Typed as FrameLayout, so a view at fl_rights_and_interests of another class would make bind
   * throw ClassCastException at its assignment.
   */
  @NonNull
  public final FrameLayout flRightsAndInterests;

  @NonNull
  public final ImageView ivAutoRenewalTips;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final ImageView ivPurchaseNow;

  @NonNull
  public final ImageView ivRecentVipRecordHead;

  @NonNull
  public final ImageView ivToastContainer;

  /**
   * A LinearLayout found by id below the root. The root is also a LinearLayout, but this is a
   * separate view.
   */
  @NonNull
  public final LinearLayout llPaymentContainer;

  /**
   * Typed as androidx NestedScrollView rather than android.widget.ScrollView, so the layout must
   * declare that class at ns_view.
   */
  @NonNull
  public final NestedScrollView nsView;

  /**
   * A plain RecyclerView. Any subclass found at rv_evaluation also satisfies the lookup, because
   * findChildViewById only casts.
   */
  @NonNull
  public final RecyclerView rvEvaluation;

  /**
   * Declared as the project's AutoPollRecyclerView, unlike the plain RecyclerView type of
   * rvEvaluation and rvSubscribePlan. The layout must use that subclass at this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AutoPollRecyclerView rvRightsAndInterestsGallery;

  @NonNull
  public final RecyclerView rvSubscribePlan;

  @NonNull
  public final TextView tvAutoRenewalTips;

  @NonNull
  public final TextView tvFeatureIntroSubtitle;

  @NonNull
  public final TextView tvRecentVipRecordContent;

  @NonNull
  public final TextView tvRecentVipRecordRight;

  @NonNull
  public final TextView tvSelectedPlanPrice;

  @NonNull
  public final TextView tvSelectedPlanSuffix;

  @NonNull
  public final TextView tvSelectedPlanSymbolRmb;

  @NonNull
  public final TextView tvSelectedPlanTag;

  /**
   * Typed as plain View, so its lookup accepts whatever view class carries view_multi_payment_gap.
   * Callers get only View methods unless they cast.
   */
  @NonNull
  public final View viewMultiPaymentGap;

  /**
   * The platform VideoView from android.widget, found at vv_bg.
   */
  @NonNull
  public final VideoView vvBg;

  /**
   * Takes 31 arguments, the root plus 30 views, in exactly the order bind passes them. Several
   * same-typed parameters sit together, such as eight TextViews and six ConstraintLayouts, so
   * moving an argument within such a run still compiles but binds the wrong view to a field.
   */
  private ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPaymentAgreement, @NonNull CheckBox cbPaymentAlipay, @NonNull CheckBox cbPaymentWechat, @NonNull ConstraintLayout clAutoRenewalTips, @NonNull ConstraintLayout clPaymentAlipay, @NonNull ConstraintLayout clPaymentWechat, @NonNull ConstraintLayout clRecentVipRecord, @NonNull ConstraintLayout clSelectedPlanInfo, @NonNull ConstraintLayout clVip, @NonNull FrameLayout flRightsAndInterests, @NonNull ImageView ivAutoRenewalTips, @NonNull ImageView ivCloseBtn, @NonNull ImageView ivPurchaseNow, @NonNull ImageView ivRecentVipRecordHead, @NonNull ImageView ivToastContainer, @NonNull LinearLayout llPaymentContainer, @NonNull NestedScrollView nsView, @NonNull RecyclerView rvEvaluation, @NonNull AutoPollRecyclerView rvRightsAndInterestsGallery, @NonNull RecyclerView rvSubscribePlan, @NonNull TextView tvAutoRenewalTips, @NonNull TextView tvFeatureIntroSubtitle, @NonNull TextView tvRecentVipRecordContent, @NonNull TextView tvRecentVipRecordRight, @NonNull TextView tvSelectedPlanPrice, @NonNull TextView tvSelectedPlanSuffix, @NonNull TextView tvSelectedPlanSymbolRmb, @NonNull TextView tvSelectedPlanTag, @NonNull View viewMultiPaymentGap, @NonNull VideoView vvBg) {
    this.rootView = rootView;
    this.cbPaymentAgreement = cbPaymentAgreement;
    this.cbPaymentAlipay = cbPaymentAlipay;
    this.cbPaymentWechat = cbPaymentWechat;
    this.clAutoRenewalTips = clAutoRenewalTips;
    this.clPaymentAlipay = clPaymentAlipay;
    this.clPaymentWechat = clPaymentWechat;
    this.clRecentVipRecord = clRecentVipRecord;
    this.clSelectedPlanInfo = clSelectedPlanInfo;
    this.clVip = clVip;
    this.flRightsAndInterests = flRightsAndInterests;
    this.ivAutoRenewalTips = ivAutoRenewalTips;
    this.ivCloseBtn = ivCloseBtn;
    this.ivPurchaseNow = ivPurchaseNow;
    this.ivRecentVipRecordHead = ivRecentVipRecordHead;
    this.ivToastContainer = ivToastContainer;
    this.llPaymentContainer = llPaymentContainer;
    this.nsView = nsView;
    this.rvEvaluation = rvEvaluation;
    this.rvRightsAndInterestsGallery = rvRightsAndInterestsGallery;
    this.rvSubscribePlan = rvSubscribePlan;
    this.tvAutoRenewalTips = tvAutoRenewalTips;
    this.tvFeatureIntroSubtitle = tvFeatureIntroSubtitle;
    this.tvRecentVipRecordContent = tvRecentVipRecordContent;
    this.tvRecentVipRecordRight = tvRecentVipRecordRight;
    this.tvSelectedPlanPrice = tvSelectedPlanPrice;
    this.tvSelectedPlanSuffix = tvSelectedPlanSuffix;
    this.tvSelectedPlanSymbolRmb = tvSelectedPlanSymbolRmb;
    this.tvSelectedPlanTag = tvSelectedPlanTag;
    this.viewMultiPaymentGap = viewMultiPaymentGap;
    this.vvBg = vvBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout's own root, which bind needs, and parent
    // is used only for layout params. Attaching is left to addView below, so attachToParent true
    // with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in alphabetical order, and the block exits at the first null. Only that
    // id is reported: if both cb_payment_wechat and vv_bg are absent, the message names
    // cb_payment_wechat and the lookups after it never run.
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

      id = R.id.cl_recent_vip_record;
      ConstraintLayout clRecentVipRecord = ViewBindings.findChildViewById(rootView, id);
      if (clRecentVipRecord == null) {
        break missingId;
      }

      id = R.id.cl_selected_plan_info;
      ConstraintLayout clSelectedPlanInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSelectedPlanInfo == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.fl_rights_and_interests;
      FrameLayout flRightsAndInterests = ViewBindings.findChildViewById(rootView, id);
      if (flRightsAndInterests == null) {
        break missingId;
      }

      id = R.id.iv_auto_renewal_tips;
      ImageView ivAutoRenewalTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoRenewalTips == null) {
        break missingId;
      }

      id = R.id.iv_close_btn;
      ImageView ivCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBtn == null) {
        break missingId;
      }

      id = R.id.iv_purchase_now;
      ImageView ivPurchaseNow = ViewBindings.findChildViewById(rootView, id);
      if (ivPurchaseNow == null) {
        break missingId;
      }

      id = R.id.iv_recent_vip_record_head;
      ImageView ivRecentVipRecordHead = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentVipRecordHead == null) {
        break missingId;
      }

      id = R.id.iv_toast_container;
      ImageView ivToastContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivToastContainer == null) {
        break missingId;
      }

      id = R.id.ll_payment_container;
      LinearLayout llPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentContainer == null) {
        break missingId;
      }

      id = R.id.ns_view;
      NestedScrollView nsView = ViewBindings.findChildViewById(rootView, id);
      if (nsView == null) {
        break missingId;
      }

      id = R.id.rv_evaluation;
      RecyclerView rvEvaluation = ViewBindings.findChildViewById(rootView, id);
      if (rvEvaluation == null) {
        break missingId;
      }

      id = R.id.rv_rights_and_interests_gallery;
      // Assigning to AutoPollRecyclerView inserts a cast, so a plain RecyclerView at this id fails
      // with ClassCastException here instead of returning null.
      AutoPollRecyclerView rvRightsAndInterestsGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvRightsAndInterestsGallery == null) {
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

      id = R.id.tv_feature_intro_subtitle;
      TextView tvFeatureIntroSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeatureIntroSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_recent_vip_record_content;
      TextView tvRecentVipRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentVipRecordContent == null) {
        break missingId;
      }

      id = R.id.tv_recent_vip_record_right;
      TextView tvRecentVipRecordRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentVipRecordRight == null) {
        break missingId;
      }

      id = R.id.tv_selected_plan_price;
      TextView tvSelectedPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_selected_plan_suffix;
      TextView tvSelectedPlanSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanSuffix == null) {
        break missingId;
      }

      id = R.id.tv_selected_plan_symbol_rmb;
      TextView tvSelectedPlanSymbolRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanSymbolRmb == null) {
        break missingId;
      }

      id = R.id.tv_selected_plan_tag;
      TextView tvSelectedPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPlanTag == null) {
        break missingId;
      }

      id = R.id.view_multi_payment_gap;
      // Any View subclass matches, so this lookup fails only when no view with the id is found.
      View viewMultiPaymentGap = ViewBindings.findChildViewById(rootView, id);
      if (viewMultiPaymentGap == null) {
        break missingId;
      }

      id = R.id.vv_bg;
      VideoView vvBg = ViewBindings.findChildViewById(rootView, id);
      if (vvBg == null) {
        break missingId;
      }

      // Reached only after all thirty lookups have returned views. The cast requires
      // activity_vip's top element to be a LinearLayout; otherwise it throws ClassCastException.
      return new ActivityVipBinding((LinearLayout) rootView, cbPaymentAgreement, cbPaymentAlipay, cbPaymentWechat, clAutoRenewalTips, clPaymentAlipay, clPaymentWechat, clRecentVipRecord, clSelectedPlanInfo, clVip, flRightsAndInterests, ivAutoRenewalTips, ivCloseBtn, ivPurchaseNow, ivRecentVipRecordHead, ivToastContainer, llPaymentContainer, nsView, rvEvaluation, rvRightsAndInterestsGallery, rvSubscribePlan, tvAutoRenewalTips, tvFeatureIntroSubtitle, tvRecentVipRecordContent, tvRecentVipRecordRight, tvSelectedPlanPrice, tvSelectedPlanSuffix, tvSelectedPlanSymbolRmb, tvSelectedPlanTag, viewMultiPaymentGap, vvBg);
    }
    // Runs only after a break, so id is always the one that failed. getResourceName gives its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
