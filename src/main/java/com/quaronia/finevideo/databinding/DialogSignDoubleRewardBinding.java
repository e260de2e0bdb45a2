/*
 * Binds dialog_sign_double_reward. inflate builds a LinearLayout tree, and bind resolves fifteen
 * required children into final public fields: a FrameLayout, four ConstraintLayout Groups, three
 * ImageViews, a ProgressBar and six TextViews. Lookups run in a fixed order, and the first missing
 * id ends them with a NullPointerException carrying that id's resource name. A returned binding
 * therefore never has a null field.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class DialogSignDoubleRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBtnBottomBtn;

  /**
   * A ConstraintLayout Group holds no children of its own; it refers to other views by id, and
   * setting its visibility applies to all of them.
   */
  @NonNull
  public final Group groupPb;

  @NonNull
  public final Group groupRedpacketLeft;

  @NonNull
  public final Group groupRedpacketRight;

  @NonNull
  public final Group groupRedpacketSeventh;

  @NonNull
  public final ImageView ivBgRedpacketRight;

  @NonNull
  public final ImageView ivBtnClose;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final ProgressBar pbSign;

  @NonNull
  public final TextView tvCongratulation;

  @NonNull
  public final TextView tvMoneyLeft;

  @NonNull
  public final TextView tvMoneyRight;

  @NonNull
  public final TextView tvMoneySeventh;

  @NonNull
  public final TextView tvPbLeft;

  @NonNull
  public final TextView tvTotalPrizePool;

  /**
   * Private; only bind calls it, passing fifteen views. Their order must match this parameter
   * list, because same-typed arguments such as the six TextViews can be swapped without any
   * compile error.
   */
  private DialogSignDoubleRewardBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBtnBottomBtn, @NonNull Group groupPb, @NonNull Group groupRedpacketLeft, @NonNull Group groupRedpacketRight, @NonNull Group groupRedpacketSeventh, @NonNull ImageView ivBgRedpacketRight, @NonNull ImageView ivBtnClose, @NonNull ImageView ivIndicator, @NonNull ProgressBar pbSign, @NonNull TextView tvCongratulation, @NonNull TextView tvMoneyLeft, @NonNull TextView tvMoneyRight, @NonNull TextView tvMoneySeventh, @NonNull TextView tvPbLeft, @NonNull TextView tvTotalPrizePool) {
    this.rootView = rootView;
    this.flBtnBottomBtn = flBtnBottomBtn;
    this.groupPb = groupPb;
    this.groupRedpacketLeft = groupRedpacketLeft;
    this.groupRedpacketRight = groupRedpacketRight;
    this.groupRedpacketSeventh = groupRedpacketSeventh;
    this.ivBgRedpacketRight = ivBgRedpacketRight;
    this.ivBtnClose = ivBtnClose;
    this.ivIndicator = ivIndicator;
    this.pbSign = pbSign;
    this.tvCongratulation = tvCongratulation;
    this.tvMoneyLeft = tvMoneyLeft;
    this.tvMoneyRight = tvMoneyRight;
    this.tvMoneySeventh = tvMoneySeventh;
    this.tvPbLeft = tvPbLeft;
    this.tvTotalPrizePool = tvTotalPrizePool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignDoubleRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignDoubleRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root instead of parent, and bind needs the root
    // both to find children and to cast it to LinearLayout. addView follows only on request and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_double_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignDoubleRewardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into one exit: break skips to the throw, while
    // full success returns from inside.
    missingId: {
      id = R.id.fl_btn_bottom_btn;
      FrameLayout flBtnBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBtnBottomBtn == null) {
        break missingId;
      }

      id = R.id.group_pb;
      // Groups are found through the same id search as ordinary views, since a Group is itself a
      // View in the tree.
      Group groupPb = ViewBindings.findChildViewById(rootView, id);
      if (groupPb == null) {
        break missingId;
      }

      id = R.id.group_redpacket_left;
      Group groupRedpacketLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupRedpacketLeft == null) {
        break missingId;
      }

      id = R.id.group_redpacket_right;
      Group groupRedpacketRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRedpacketRight == null) {
        break missingId;
      }

      id = R.id.group_redpacket_seventh;
      Group groupRedpacketSeventh = ViewBindings.findChildViewById(rootView, id);
      if (groupRedpacketSeventh == null) {
        break missingId;
      }

      // A view of another class with this id fails the implicit ImageView cast with
      // ClassCastException before the null check.
      id = R.id.iv_bg_redpacket_right;
      ImageView ivBgRedpacketRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBgRedpacketRight == null) {
        break missingId;
      }

      id = R.id.iv_btn_close;
      ImageView ivBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnClose == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.pb_sign;
      ProgressBar pbSign = ViewBindings.findChildViewById(rootView, id);
      if (pbSign == null) {
        break missingId;
      }

      id = R.id.tv_congratulation;
      TextView tvCongratulation = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulation == null) {
        break missingId;
      }

      id = R.id.tv_money_left;
      TextView tvMoneyLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyLeft == null) {
        break missingId;
      }

      id = R.id.tv_money_right;
      TextView tvMoneyRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyRight == null) {
        break missingId;
      }

      id = R.id.tv_money_seventh;
      TextView tvMoneySeventh = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySeventh == null) {
        break missingId;
      }

      // If several ids are missing, the first in this sequence wins. For example, with tv_pb_left
      // and tv_total_prize_pool both absent, the message names tv_pb_left.
      id = R.id.tv_pb_left;
      TextView tvPbLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPbLeft == null) {
        break missingId;
      }

      id = R.id.tv_total_prize_pool;
      TextView tvTotalPrizePool = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrizePool == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; any other root class throws ClassCastException here
      // even after every lookup has passed.
      return new DialogSignDoubleRewardBinding((LinearLayout) rootView, flBtnBottomBtn, groupPb, groupRedpacketLeft, groupRedpacketRight, groupRedpacketSeventh, ivBgRedpacketRight, ivBtnClose, ivIndicator, pbSign, tvCongratulation, tvMoneyLeft, tvMoneyRight, tvMoneySeventh, tvPbLeft, tvTotalPrizePool);
    }
    // The message uses the full resource name of the id held at the break, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
