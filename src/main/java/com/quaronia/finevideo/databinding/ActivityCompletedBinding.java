/*
 * Connects the activity_completed layout to seventeen typed child views plus its ConstraintLayout
 * root. Callers either inflate the layout, which may attach it to a parent and then delegates to
 * bind, or call bind directly on a view tree they already have. bind searches for each id in a
 * fixed order and builds the binding only when every lookup succeeds. Otherwise it converts the id
 * of the first absent view into its resource name and throws. Apart from getRoot, the only state
 * is the final view fields, which are set once in the private constructor.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;
import com.quaronia.finevideo.ui.widget.CustomVideoView;

/** Holds the views of activity_completed. */
public final class ActivityCompletedBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is set from the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCantFindCreation;

  @NonNull
  public final ImageView ivCallHome;

  /**
   * This field is declared as a TextView, so only TextView members can be reached through it
   * without a cast.
   */
  @NonNull
  public final TextView btnSetWallpaper;

  @NonNull
  public final ImageView ivRemoveWatermark;

  @NonNull
  public final TextView tvShareDouyin;

  @NonNull
  public final TextView tvShareKuaishou;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvSharePyq;

  @NonNull
  public final TextView tvShareQq;

  @NonNull
  public final TextView tvShareMore;

  /**
   * This field is typed as the AndroidX CardView, so the view with id cv_completed must be that
   * class or a subclass of it.
   */
  @NonNull
  public final CardView cvCompleted;

  /**
   * This field is typed as the app's own CustomVideoView. The layout has to declare that class, or
   * a subclass of it, under video_view.
   */
  @NonNull
  public final CustomVideoView videoView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCompletedTips;

  @NonNull
  public final TextView tvRecommendTitle;

  @NonNull
  public final RecyclerView rvRecommendList;

  /**
   * The constructor is private, so instances come only from bind. That means every field has
   * passed a null check before it is stored.
   */
  private ActivityCompletedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCantFindCreation, @NonNull ImageView ivCallHome, @NonNull TextView btnSetWallpaper, @NonNull ImageView ivRemoveWatermark, @NonNull TextView tvShareDouyin, @NonNull TextView tvShareKuaishou, @NonNull TextView tvShareWechat, @NonNull TextView tvSharePyq, @NonNull TextView tvShareQq, @NonNull TextView tvShareMore, @NonNull CardView cvCompleted, @NonNull CustomVideoView videoView, @NonNull ImageView ivCover, @NonNull TextView tvCompletedTips, @NonNull TextView tvRecommendTitle, @NonNull RecyclerView rvRecommendList) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCantFindCreation = ivCantFindCreation;
    this.ivCallHome = ivCallHome;
    this.btnSetWallpaper = btnSetWallpaper;
    this.ivRemoveWatermark = ivRemoveWatermark;
    this.tvShareDouyin = tvShareDouyin;
    this.tvShareKuaishou = tvShareKuaishou;
    this.tvShareWechat = tvShareWechat;
    this.tvSharePyq = tvSharePyq;
    this.tvShareQq = tvShareQq;
    this.tvShareMore = tvShareMore;
    this.cvCompleted = cvCompleted;
    this.videoView = videoView;
    this.ivCover = ivCover;
    this.tvCompletedTips = tvCompletedTips;
    this.tvRecommendTitle = tvRecommendTitle;
    this.rvRecommendList = rvRecommendList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. The parent, if given, only supplies layout params, and the
    // attach step is done separately below.
    View root = inflater.inflate(R.layout.activity_completed, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding stay in one path, so inflated views pass through the same checks as a
    // tree bound directly.
    return bind(root);
  }

  @NonNull
  public static ActivityCompletedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup. A normal return leaves the
    // method from inside the block, so the code after it runs only on a break.
    missingId: {
      // Each step stores the id in id before searching for it. When a check breaks out, id
      // therefore names the view that was missing.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cant_find_creation;
      ImageView ivCantFindCreation = ViewBindings.findChildViewById(rootView, id);
      if (ivCantFindCreation == null) {
        break missingId;
      }

      id = R.id.iv_call_home;
      ImageView ivCallHome = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHome == null) {
        break missingId;
      }

      id = R.id.btn_set_wallpaper;
      TextView btnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_remove_watermark;
      ImageView ivRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.tv_share_douyin;
      TextView tvShareDouyin = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDouyin == null) {
        break missingId;
      }

      id = R.id.tv_share_kuaishou;
      TextView tvShareKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKuaishou == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_share_pyq;
      TextView tvSharePyq = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePyq == null) {
        break missingId;
      }

      id = R.id.tv_share_qq;
      TextView tvShareQq = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQq == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.cv_completed;
      CardView cvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (cvCompleted == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The generic lookup is assigned to a CustomVideoView. A view of another class under this id
      // throws a ClassCastException here, not a NullPointerException.
      CustomVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_completed_tips;
      TextView tvCompletedTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletedTips == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      id = R.id.rv_recommend_list;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      // This is reached only when all seventeen lookups returned non-null views. The root itself
      // was never searched; it is only cast here.
      return new ActivityCompletedBinding((ConstraintLayout) rootView, ivBack, ivCantFindCreation, ivCallHome, btnSetWallpaper, ivRemoveWatermark, tvShareDouyin, tvShareKuaishou, tvShareWechat, tvSharePyq, tvShareQq, tvShareMore, cvCompleted, videoView, ivCover, tvCompletedTips, tvRecommendTitle, rvRecommendList);
    }
    // getResourceName turns the numeric id into its full resource name, for example one ending in
    // id/iv_cover. An id unknown to the resources would throw a Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
