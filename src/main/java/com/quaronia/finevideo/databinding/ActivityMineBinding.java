/*
 * Binds the activity_mine layout, rooted at a LinearLayout, to fourteen typed fields: header
 * icons, a nickname label, an upgrade section, and a tab layout paired with a ViewPager.
 * Construction always runs through bind. inflate produces the tree and forwards its root, bind
 * resolves each ID in the listed order, and the private constructor receives only a complete set.
 * The binding holds references to these views for as long as it is kept.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.tablayout.MineTabLayout;

public final class ActivityMineBinding implements ViewBinding {
  /**
   * LinearLayout is the root class that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivMineCustomService;

  @NonNull
  public final ImageView ivMineSetting;

  @NonNull
  public final ImageView ivMineHead;

  @NonNull
  public final TextView tvMineNickname;

  @NonNull
  public final ImageView ivMineVipTag;

  @NonNull
  public final ConstraintLayout clUpgradeVip;

  @NonNull
  public final TextView tvUpgradeVipTips;

  @NonNull
  public final LinearLayout llUpgradeVip;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final ConstraintLayout clUpgradeVipDetail;

  @NonNull
  public final TextView tvUpgradeVipDetail3;

  /**
   * Typed as the project's MineTabLayout; any other class under tl_mine throws ClassCastException
   * in bind.
   */
  @NonNull
  public final MineTabLayout tlMine;

  /**
   * A ViewPager from androidx.viewpager, not ViewPager2; the layout must declare this class under
   * vp_creation.
   */
  @NonNull
  public final ViewPager vpCreation;

  /**
   * Each parameter maps to the field of the same name, and the order matches the argument list
   * built in bind. Adding a view therefore means changing both together.
   */
  private ActivityMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnBack, @NonNull ImageView ivMineCustomService, @NonNull ImageView ivMineSetting, @NonNull ImageView ivMineHead, @NonNull TextView tvMineNickname, @NonNull ImageView ivMineVipTag, @NonNull ConstraintLayout clUpgradeVip, @NonNull TextView tvUpgradeVipTips, @NonNull LinearLayout llUpgradeVip, @NonNull TextView tvUpgradeVip, @NonNull ConstraintLayout clUpgradeVipDetail, @NonNull TextView tvUpgradeVipDetail3, @NonNull MineTabLayout tlMine, @NonNull ViewPager vpCreation) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivMineCustomService = ivMineCustomService;
    this.ivMineSetting = ivMineSetting;
    this.ivMineHead = ivMineHead;
    this.tvMineNickname = tvMineNickname;
    this.ivMineVipTag = ivMineVipTag;
    this.clUpgradeVip = clUpgradeVip;
    this.tvUpgradeVipTips = tvUpgradeVipTips;
    this.llUpgradeVip = llUpgradeVip;
    this.tvUpgradeVip = tvUpgradeVip;
    this.clUpgradeVipDetail = clUpgradeVipDetail;
    this.tvUpgradeVipDetail3 = tvUpgradeVipDetail3;
    this.tlMine = tlMine;
    this.vpCreation = vpCreation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the root receive the container's layout params yet
    // remain the return value of inflate.
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in sequence, and the first null one ends the block through break,
    // leaving its ID in id. If tv_upgrade_vip_detail3 alone is missing, the first eleven lookups
    // pass and the twelfth breaks with id set to R.id.tv_upgrade_vip_detail3, so tl_mine and
    // vp_creation are never searched.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_mine_custom_service;
      ImageView ivMineCustomService = ViewBindings.findChildViewById(rootView, id);
      if (ivMineCustomService == null) {
        break missingId;
      }

      id = R.id.iv_mine_setting;
      ImageView ivMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSetting == null) {
        break missingId;
      }

      id = R.id.iv_mine_head;
      ImageView ivMineHead = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHead == null) {
        break missingId;
      }

      id = R.id.tv_mine_nickname;
      TextView tvMineNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNickname == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_tag;
      ImageView ivMineVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivMineVipTag == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_vip;
      ConstraintLayout clUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip_tips;
      TextView tvUpgradeVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVipTips == null) {
        break missingId;
      }

      id = R.id.ll_upgrade_vip;
      LinearLayout llUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = R.id.cl_upgrade_vip_detail;
      ConstraintLayout clUpgradeVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (clUpgradeVipDetail == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip_detail3;
      TextView tvUpgradeVipDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVipDetail3 == null) {
        break missingId;
      }

      id = R.id.tl_mine;
      MineTabLayout tlMine = ViewBindings.findChildViewById(rootView, id);
      if (tlMine == null) {
        break missingId;
      }

      id = R.id.vp_creation;
      ViewPager vpCreation = ViewBindings.findChildViewById(rootView, id);
      if (vpCreation == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The root is cast to
      // LinearLayout, which throws ClassCastException for any other root class.
      return new ActivityMineBinding((LinearLayout) rootView, ivBtnBack, ivMineCustomService, ivMineSetting, ivMineHead, tvMineNickname, ivMineVipTag, clUpgradeVip, tvUpgradeVipTips, llUpgradeVip, tvUpgradeVip, clUpgradeVipDetail, tvUpgradeVipDetail3, tlMine, vpCreation);
    }
    // The NullPointerException carries the resource name rather than the raw integer, so the
    // message stays readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
