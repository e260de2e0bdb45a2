/*
 * Binds the item_vip_subscribe_plan_dialog layout for one subscription plan. inflate builds the
 * view tree, and bind finds nine required children under its LinearLayout root: the
 * cl_item_vip_subscribe_plan container, the iv_img_approval image, six TextViews and the
 * view_selected View. Callers reach them through the final fields and show getRoot(). The ids,
 * field types and lookup order are the same as in ItemVipSubscribePlanFullPageBinding; only the
 * inflated layout differs, so the two stay interchangeable only while both layouts keep every id.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class ItemVipSubscribePlanDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clItemVipSubscribePlan;

  @NonNull
  public final ImageView ivImgApproval;

  @NonNull
  public final TextView tvBottomPriceStr;

  @NonNull
  public final TextView tvPlanCustomPrice;

  @NonNull
  public final TextView tvPlanCustomPriceRmbUnitPrefix;

  @NonNull
  public final TextView tvPlanCustomPriceSuffix;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvTopTag;

  @NonNull
  public final View viewSelected;

  /**
   * Private so that bind is the only way in. Each argument comes from a lookup that bind has
   * already checked for null.
   */
  private ItemVipSubscribePlanDialogBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clItemVipSubscribePlan, @NonNull ImageView ivImgApproval, @NonNull TextView tvBottomPriceStr, @NonNull TextView tvPlanCustomPrice, @NonNull TextView tvPlanCustomPriceRmbUnitPrefix, @NonNull TextView tvPlanCustomPriceSuffix, @NonNull TextView tvPlanName, @NonNull TextView tvTopTag, @NonNull View viewSelected) {
    this.rootView = rootView;
    this.clItemVipSubscribePlan = clItemVipSubscribePlan;
    this.ivImgApproval = ivImgApproval;
    this.tvBottomPriceStr = tvBottomPriceStr;
    this.tvPlanCustomPrice = tvPlanCustomPrice;
    this.tvPlanCustomPriceRmbUnitPrefix = tvPlanCustomPriceRmbUnitPrefix;
    this.tvPlanCustomPriceSuffix = tvPlanCustomPriceSuffix;
    this.tvPlanName = tvPlanName;
    this.tvTopTag = tvTopTag;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSubscribePlanDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSubscribePlanDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the plan item's own root, which bind casts and searches.
    // Passing parent still supplies the root's layout params. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_vip_subscribe_plan_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSubscribePlanDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and each one checks for null before the next. id is updated
    // first, so a break carries the id that was not found.
    missingId: {
      id = R.id.cl_item_vip_subscribe_plan;
      ConstraintLayout clItemVipSubscribePlan = ViewBindings.findChildViewById(rootView, id);
      if (clItemVipSubscribePlan == null) {
        break missingId;
      }

      id = R.id.iv_img_approval;
      ImageView ivImgApproval = ViewBindings.findChildViewById(rootView, id);
      if (ivImgApproval == null) {
        break missingId;
      }

      id = R.id.tv_bottom_price_str;
      TextView tvBottomPriceStr = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomPriceStr == null) {
        break missingId;
      }

      id = R.id.tv_plan_custom_price;
      TextView tvPlanCustomPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCustomPrice == null) {
        break missingId;
      }

      // Like the other lookups, this one also fails when the view exists with a type that does not
      // match TextView. In that case the assignment throws ClassCastException rather than reaching
      // the missing-id path.
      id = R.id.tv_plan_custom_price_rmb_unit_prefix;
      TextView tvPlanCustomPriceRmbUnitPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCustomPriceRmbUnitPrefix == null) {
        break missingId;
      }

      id = R.id.tv_plan_custom_price_suffix;
      TextView tvPlanCustomPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCustomPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_top_tag;
      TextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      id = R.id.view_selected;
      // Typed as a plain View, so any view carrying view_selected satisfies this lookup.
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ItemVipSubscribePlanDialogBinding((LinearLayout) rootView, clItemVipSubscribePlan, ivImgApproval, tvBottomPriceStr, tvPlanCustomPrice, tvPlanCustomPriceRmbUnitPrefix, tvPlanCustomPriceSuffix, tvPlanName, tvTopTag, viewSelected);
    }
    // For example, if only tv_top_tag is absent, the first seven checks pass and the eighth breaks
    // with id = R.id.tv_top_tag. The message then ends in ":id/tv_top_tag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
