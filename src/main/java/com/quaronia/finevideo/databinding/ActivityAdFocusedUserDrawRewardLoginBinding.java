/*
 * Holds typed references to the views of the activity_ad_focused_user_draw_reward_login layout,
 * rooted at a LinearLayout. inflate builds the view tree and hands it to bind, which finds each
 * required child by id. The object exists only once every lookup succeeds; otherwise bind throws,
 * naming the first missing id.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class ActivityAdFocusedUserDrawRewardLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clLoginPhone;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etLoginPhoneCode;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivBtnLogin;

  @NonNull
  public final LinearLayout llOnekeyPhoneInfo;

  /**
   * Typed as plain View, so a view of any class under this id satisfies bind.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView tvBindVipTip;

  @NonNull
  public final TextView tvChangePhone;

  @NonNull
  public final TextView tvLoginGetCode;

  private ActivityAdFocusedUserDrawRewardLoginBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clLoginPhone, @NonNull EditText etLoginPhone, @NonNull EditText etLoginPhoneCode, @NonNull ImageView ivBtnClose, @NonNull ImageView ivBtnLogin, @NonNull LinearLayout llOnekeyPhoneInfo, @NonNull View mask, @NonNull TextView tvBindVipTip, @NonNull TextView tvChangePhone, @NonNull TextView tvLoginGetCode) {
    this.rootView = rootView;
    this.clLoginPhone = clLoginPhone;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPhoneCode = etLoginPhoneCode;
    this.ivBtnClose = ivBtnClose;
    this.ivBtnLogin = ivBtnLogin;
    this.llOnekeyPhoneInfo = llOnekeyPhoneInfo;
    this.mask = mask;
    this.tvBindVipTip = tvBindVipTip;
    this.tvChangePhone = tvChangePhone;
    this.tvLoginGetCode = tvLoginGetCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdFocusedUserDrawRewardLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes get no LayoutParams from a container, and
    // the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdFocusedUserDrawRewardLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the root view itself is returned; when attachToParent is true
    // it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ad_focused_user_draw_reward_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdFocusedUserDrawRewardLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before searching, so a break out of this labeled block leaves id holding
    // the view that was not found.
    missingId: {
      id = R.id.cl_login_phone;
      // The search runs among the views beneath rootView, so rootView's own id is not matched
      // here.
      ConstraintLayout clLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (clLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_phone;
      EditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.et_login_phone_code;
      EditText etLoginPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhoneCode == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_btn_login;
      ImageView ivBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnLogin == null) {
        break missingId;
      }

      id = R.id.ll_onekey_phone_info;
      LinearLayout llOnekeyPhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (llOnekeyPhoneInfo == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tv_bind_vip_tip;
      TextView tvBindVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBindVipTip == null) {
        break missingId;
      }

      id = R.id.tv_change_phone;
      TextView tvChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePhone == null) {
        break missingId;
      }

      id = R.id.tv_login_get_code;
      TextView tvLoginGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGetCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException after
      // all lookups have passed.
      return new ActivityAdFocusedUserDrawRewardLoginBinding((LinearLayout) rootView, clLoginPhone, etLoginPhone, etLoginPhoneCode, ivBtnClose, ivBtnLogin, llOnekeyPhoneInfo, mask, tvBindVipTip, tvChangePhone, tvLoginGetCode);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers meet the missing view at bind time rather than on
    // first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
