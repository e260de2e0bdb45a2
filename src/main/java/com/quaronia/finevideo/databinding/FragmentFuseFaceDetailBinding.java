/*
 * Binds the fragment_fuse_face_detail layout, a LinearLayout root with six required descendants,
 * to typed public fields. inflate creates the tree from the layout resource and passes its root to
 * bind. bind finds each child by ID in field order and returns a binding only when all six exist;
 * otherwise it throws, naming the first missing ID.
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

/** Holds the views of fragment_fuse_face_detail. */
public final class FragmentFuseFaceDetailBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; both refer to the same root view.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so bind casts whatever view has btn_select_pic to TextView and throws
   * ClassCastException if it is another class.
   */
  @NonNull
  public final TextView btnSelectPic;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvVipTips;

  /**
   * Public, so code holding the views can build a binding without bind's lookups. Several
   * arguments share a type, so their order must follow the field list.
   */
  public FragmentFuseFaceDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSelectPic, @NonNull ImageView ivCollect, @NonNull ImageView ivCover, @NonNull ImageView ivHead, @NonNull TextView tvUsername, @NonNull TextView tvVipTips) {
    this.rootView = rootView;
    this.btnSelectPic = btnSelectPic;
    this.ivCollect = ivCollect;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.tvUsername = tvUsername;
    this.tvVipTips = tvVipTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself; the parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_fuse_face_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuseFaceDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's ID, which the error path turns
    // into a resource name.
    missingId: {
      id = R.id.btn_select_pic;
      TextView btnSelectPic = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPic == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView tvVipTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTips == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; any other root type throws ClassCastException.
      return new FragmentFuseFaceDetailBinding((LinearLayout) rootView, btnSelectPic, ivCollect, ivCover, ivHead, tvUsername, tvVipTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
