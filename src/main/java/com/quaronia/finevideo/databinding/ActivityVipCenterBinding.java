/*
 * Gives typed access to six child views of the activity_vip_center layout: two ImageViews and four
 * TextViews. inflate creates the layout and passes its root to bind. bind resolves iv_back,
 * iv_head, tv_bind_account, tv_nickname, tv_upgrade_vip and tv_vip_expire_time in that order. It
 * returns a binding only when all six are found, and otherwise throws naming the first missing id.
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

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout. The type is guaranteed by the cast in bind, not by any
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvBindAccount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final TextView tvVipExpireTime;

  /**
   * Private, so every instance comes from bind with all six views found. The four TextView
   * parameters are adjacent, and reordering them at the call site would compile but bind the wrong
   * views.
   */
  private ActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivHead, @NonNull TextView tvBindAccount, @NonNull TextView tvNickname, @NonNull TextView tvUpgradeVip, @NonNull TextView tvVipExpireTime) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvBindAccount = tvBindAccount;
    this.tvNickname = tvNickname;
    this.tvUpgradeVip = tvUpgradeVip;
    this.tvVipExpireTime = tvVipExpireTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root rather than parent, which bind
    // needs. Attaching is done with addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that a break leaves it holding the failed id. For
    // example, with iv_head absent, the exception names iv_head even if later ids are also absent,
    // since the search stops there.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_bind_account;
      TextView tvBindAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBindAccount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_expire_time;
      TextView tvVipExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipExpireTime == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast needs the top element of activity_vip_center to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivityVipCenterBinding((LinearLayout) rootView, ivBack, ivHead, tvBindAccount, tvNickname, tvUpgradeVip, tvVipExpireTime);
    }
    // Converts the failed numeric id to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
