/*
 * Binds the item_sign_dash_board_normal_received layout, which uses the same three child ids as
 * item_sign_dash_board_normal: a ConstraintLayout and two text views under a root LinearLayout.
 * Instances are created only by bind, called directly or through inflate, and only after every
 * lookup returns a view.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class ItemSignDashBoardNormalReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRedpacket;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvTitleDay;

  private ItemSignDashBoardNormalReceivedBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRedpacket, @NonNull TextView tvMoney, @NonNull TextView tvTitleDay) {
    this.rootView = rootView;
    this.clRedpacket = clRedpacket;
    this.tvMoney = tvMoney;
    this.tvTitleDay = tvTitleDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received as its root.
    return rootView;
  }

  @NonNull
  public static ItemSignDashBoardNormalReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDashBoardNormalReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here. The inflated root then gets no layout parameters from a
    // container.
    View root = inflater.inflate(R.layout.item_sign_dash_board_normal_received, parent, false);
    if (attachToParent) {
      // Attaching happens only on request and requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDashBoardNormalReceivedBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves the absent view's id for the exception
    // message.
    missingId: {
      id = R.id.cl_redpacket;
      ConstraintLayout clRedpacket = ViewBindings.findChildViewById(rootView, id);
      if (clRedpacket == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_title_day;
      TextView tvTitleDay = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDay == null) {
        break missingId;
      }

      return new ItemSignDashBoardNormalReceivedBinding((LinearLayout) rootView, clRedpacket, tvMoney, tvTitleDay);
    }
    // getResourceName turns the integer id into a readable name for the NullPointerException
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
