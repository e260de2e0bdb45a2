/*
 * Exposes the views of the activity_login layout, whose root is a FrameLayout, as typed fields:
 * two EditText inputs, a CheckBox, nested ConstraintLayouts, a plain mask view and several labels.
 * The no-parent inflate delegates to the three-argument one. That overload inflates detached,
 * optionally attaches, and passes the root to bind. bind resolves twelve child IDs in a fixed
 * order and either constructs the binding with all of them or throws on the first absent one.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, matching the cast bind applies to the root it receives.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbLoginBottomTips;

  @NonNull
  public final ConstraintLayout clDialogContainer;

  @NonNull
  public final ConstraintLayout clLoginPhone;

  @NonNull
  public final EditText etLoginPhone;

  @NonNull
  public final EditText etLoginPhoneCode;

  @NonNull
  public final ImageView ivLoginClose;

  @NonNull
  public final LinearLayout llOnekeyPhoneInfo;

  /**
   * Declared as a plain View, so bind accepts any view class under the mask ID.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLoginGetCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, with every argument already found.
   */
  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbLoginBottomTips, @NonNull ConstraintLayout clDialogContainer, @NonNull ConstraintLayout clLoginPhone, @NonNull EditText etLoginPhone, @NonNull EditText etLoginPhoneCode, @NonNull ImageView ivLoginClose, @NonNull LinearLayout llOnekeyPhoneInfo, @NonNull View mask, @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvLoginGetCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbLoginBottomTips = cbLoginBottomTips;
    this.clDialogContainer = clDialogContainer;
    this.clLoginPhone = clLoginPhone;
    this.etLoginPhone = etLoginPhone;
    this.etLoginPhoneCode = etLoginPhoneCode;
    this.ivLoginClose = ivLoginClose;
    this.llOnekeyPhoneInfo = llOnekeyPhoneInfo;
    this.mask = mask;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvLoginGetCode = tvLoginGetCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView rather than by inflate itself,
    // which keeps root as the inflated layout. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, while id
    // keeps the ID that failed. With a layout lacking only et_login_phone_code, four lookups pass
    // and the fifth breaks with id set to that ID.
    missingId: {
      id = R.id.cb_login_bottom_tips;
      CheckBox cbLoginBottomTips = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginBottomTips == null) {
        break missingId;
      }

      id = R.id.cl_dialog_container;
      ConstraintLayout clDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDialogContainer == null) {
        break missingId;
      }

      id = R.id.cl_login_phone;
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

      id = R.id.iv_login_close;
      ImageView ivLoginClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginClose == null) {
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

      // tv_confirm is also used by the image matting detail layout. Lookups here search only this
      // root's descendants, so the shared ID does not pick up views from elsewhere.
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_login_get_code;
      TextView tvLoginGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGetCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new ActivityLoginBinding((FrameLayout) rootView, cbLoginBottomTips, clDialogContainer, clLoginPhone, etLoginPhone, etLoginPhoneCode, ivLoginClose, llOnekeyPhoneInfo, mask, tvConfirm, tvContent, tvLoginGetCode, tvTitle);
    }
    // Builds the message from the resource name of the failed ID, for example a name ending in
    // id/mask when the mask view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
