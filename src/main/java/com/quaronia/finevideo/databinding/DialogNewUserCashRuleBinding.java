/*
 * Binds dialog_new_user_cash_rule, whose LinearLayout root must contain one ImageView with id
 * iv_btn_known. inflate builds the tree, and bind checks for that view, throwing a
 * NullPointerException with its resource name if it is absent.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class DialogNewUserCashRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnKnown;

  /**
   * Private, so a binding exists only after bind has found ivBtnKnown.
   */
  private DialogNewUserCashRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnKnown) {
    this.rootView = rootView;
    this.ivBtnKnown = ivBtnKnown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserCashRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserCashRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the new root rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_new_user_cash_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserCashRuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_btn_known;
      ImageView ivBtnKnown = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnKnown == null) {
        break missingId;
      }

      // Casting requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException even though iv_btn_known was found.
      return new DialogNewUserCashRuleBinding((LinearLayout) rootView, ivBtnKnown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
