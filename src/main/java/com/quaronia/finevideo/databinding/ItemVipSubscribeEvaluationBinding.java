/*
 * Binds the item_vip_subscribe_evaluation layout. inflate creates the view tree, and bind looks up
 * six required children under its LinearLayout root: the iv_avatar image, the ll_img container and
 * four texts (content, created time, nickname and tag). It keeps them in final fields, so a caller
 * fills one item through those fields and shows getRoot(). Failing to find any child stops binding
 * with an exception instead of returning a partly filled object.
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

public final class ItemVipSubscribeEvaluationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreatedTime;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTag;

  /**
   * Only bind calls this, once all six children are found, so none of the fields holds null.
   */
  private ItemVipSubscribeEvaluationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull LinearLayout llImg, @NonNull TextView tvContent, @NonNull TextView tvCreatedTime, @NonNull TextView tvNickname, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llImg = llImg;
    this.tvContent = tvContent;
    this.tvCreatedTime = tvCreatedTime;
    this.tvNickname = tvNickname;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipSubscribeEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipSubscribeEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the new root and not the parent, which bind
    // needs. parent is still passed, so the root's layout params come from it. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_vip_subscribe_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipSubscribeEvaluationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the one that failed.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_img;
      LinearLayout llImg = ViewBindings.findChildViewById(rootView, id);
      if (llImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_created_time;
      TextView tvCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedTime == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, for example a view inflated
      // from another layout.
      return new ItemVipSubscribeEvaluationBinding((LinearLayout) rootView, ivAvatar, llImg, tvContent, tvCreatedTime, tvNickname, tvTag);
    }
    // For example, a root holding all but tv_nickname gets through four checks and breaks with id
    // = R.id.tv_nickname. The message then ends in ":id/tv_nickname".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
