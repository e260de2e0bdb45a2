/*
 * Connects the activity_fuse_face_result layout to fourteen typed views under a LinearLayout root.
 * These include ten ImageViews, six of them share targets, a SmartRefreshLayout, a RecyclerView
 * and two TextViews. inflate creates the tree, attaches it to a parent only when asked, and then
 * hands it to bind. bind checks each id in a fixed order and throws, naming the first missing
 * view, before any binding is built. Because the constructor and rootView are public, an instance
 * can also be built from views supplied by the caller without those checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Holds the views of activity_fuse_face_result. */
public final class ActivityFuseFaceResultBinding implements ViewBinding {
  /**
   * This field is public and is the same object that getRoot returns. bind sets it by casting the
   * bound view to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCallHome;

  @NonNull
  public final ImageView ivCantFindCreation2;

  @NonNull
  public final ImageView ivResultCanvas;

  /**
   * The six share fields from here to ivShareWechat are all plain ImageViews, each found by its
   * own id.
   */
  @NonNull
  public final ImageView ivShareDouyin;

  @NonNull
  public final ImageView ivShareKuaishou;

  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final ImageView ivSharePyq;

  @NonNull
  public final ImageView ivShareQq;

  @NonNull
  public final ImageView ivShareWechat;

  /**
   * This field is typed as SmartRefreshLayout from the scwang smartrefresh library, so the view
   * under refresh_layout must be that class or a subclass of it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBottom;

  @NonNull
  public final TextView tvExportSaveTip;

  @NonNull
  public final TextView tvRecommendTitle;

  /**
   * The constructor is public and does no checking, so views passed here skip the lookups in bind.
   */
  public ActivityFuseFaceResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCallHome, @NonNull ImageView ivCantFindCreation2, @NonNull ImageView ivResultCanvas, @NonNull ImageView ivShareDouyin, @NonNull ImageView ivShareKuaishou, @NonNull ImageView ivShareMore, @NonNull ImageView ivSharePyq, @NonNull ImageView ivShareQq, @NonNull ImageView ivShareWechat, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvBottom, @NonNull TextView tvExportSaveTip, @NonNull TextView tvRecommendTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCallHome = ivCallHome;
    this.ivCantFindCreation2 = ivCantFindCreation2;
    this.ivResultCanvas = ivResultCanvas;
    this.ivShareDouyin = ivShareDouyin;
    this.ivShareKuaishou = ivShareKuaishou;
    this.ivShareMore = ivShareMore;
    this.ivSharePyq = ivSharePyq;
    this.ivShareQq = ivShareQq;
    this.ivShareWechat = ivShareWechat;
    this.refreshLayout = refreshLayout;
    this.rvBottom = rvBottom;
    this.tvExportSaveTip = tvExportSaveTip;
    this.tvRecommendTitle = tvRecommendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuseFaceResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against a container and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuseFaceResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view. A non-null parent still decides how the root's
    // layout_ attributes are read.
    View root = inflater.inflate(R.layout.activity_fuse_face_result, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuseFaceResultBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups leave this labeled block through a break, and success leaves through the
    // return inside it. The lines after the block therefore run only when a view is missing.
    missingId: {
      // The order of these searches decides which id is reported. If iv_back and iv_call_home
      // exist but iv_cant_find_creation2 does not, id holds R.id.iv_cant_find_creation2 when the
      // block exits.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_call_home;
      ImageView ivCallHome = ViewBindings.findChildViewById(rootView, id);
      if (ivCallHome == null) {
        break missingId;
      }

      id = R.id.iv_cant_find_creation2;
      ImageView ivCantFindCreation2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCantFindCreation2 == null) {
        break missingId;
      }

      id = R.id.iv_result_canvas;
      ImageView ivResultCanvas = ViewBindings.findChildViewById(rootView, id);
      if (ivResultCanvas == null) {
        break missingId;
      }

      id = R.id.iv_share_douyin;
      ImageView ivShareDouyin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareDouyin == null) {
        break missingId;
      }

      id = R.id.iv_share_kuaishou;
      ImageView ivShareKuaishou = ViewBindings.findChildViewById(rootView, id);
      if (ivShareKuaishou == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.iv_share_pyq;
      ImageView ivSharePyq = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePyq == null) {
        break missingId;
      }

      id = R.id.iv_share_qq;
      ImageView ivShareQq = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQq == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The found view is cast to SmartRefreshLayout and throws a ClassCastException if
      // refresh_layout holds another class.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.tv_export_save_tip;
      TextView tvExportSaveTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExportSaveTip == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView tvRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTitle == null) {
        break missingId;
      }

      // All fourteen lookups are non-null at this point. The cast to LinearLayout throws if the
      // layout's root has another type.
      return new ActivityFuseFaceResultBinding((LinearLayout) rootView, ivBack, ivCallHome, ivCantFindCreation2, ivResultCanvas, ivShareDouyin, ivShareKuaishou, ivShareMore, ivSharePyq, ivShareQq, ivShareWechat, refreshLayout, rvBottom, tvExportSaveTip, tvRecommendTitle);
    }
    // getResourceName gives the full resource name of the missing id for the message, and throws a
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
