/*
 * Binds the fragment_image_matting layout to typed fields: a LinearLayout root and nine required
 * descendants, including a TabLayout, a SmartRefreshLayout and a ViewPager. inflate builds the
 * tree and passes its root to bind. bind looks up each child by ID in the order the fields are
 * declared and throws, naming the first one absent, so a binding exists only for a complete tree.
 * Nothing here links the tabs, the refresh layout and the pager; the binding only holds them.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.finevideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Built only through bind, since the constructor is private.
 */
public final class FragmentImageMattingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTopBar;

  @NonNull
  public final ImageView ivBtnMine;

  @NonNull
  public final LottieAnimationView lavUpdateVip;

  @NonNull
  public final LinearLayout llTabRow;

  /**
   * A Material TabLayout; no tabs and no pager link are set here, so the owner has to add them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivMoreTabList;

  /**
   * A Space is still a required view: if space_tab_line is removed from the layout, bind fails
   * even though the view draws nothing.
   */
  @NonNull
  public final Space spaceTabLine;

  /**
   * Only the reference is held; refresh listeners and states are left to the owner.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Bound without an adapter, so pages appear only after the owner sets one.
   */
  @NonNull
  public final ViewPager vpVideoList;

  private FragmentImageMattingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTopBar, @NonNull ImageView ivBtnMine, @NonNull LottieAnimationView lavUpdateVip, @NonNull LinearLayout llTabRow, @NonNull TabLayout tabLayout, @NonNull ImageView ivMoreTabList, @NonNull Space spaceTabLine, @NonNull SmartRefreshLayout refreshLayout, @NonNull ViewPager vpVideoList) {
    this.rootView = rootView;
    this.flTopBar = flTopBar;
    this.ivBtnMine = ivBtnMine;
    this.lavUpdateVip = lavUpdateVip;
    this.llTabRow = llTabRow;
    this.tabLayout = tabLayout;
    this.ivMoreTabList = ivMoreTabList;
    this.spaceTabLine = spaceTabLine;
    this.refreshLayout = refreshLayout;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageMattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageMattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the layout root, not the parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_image_matting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageMattingBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before its lookup, so a break carries the exact missing ID to the error
    // path. When several are absent, the earliest in this order is reported.
    missingId: {
      id = R.id.fl_top_bar;
      FrameLayout flTopBar = ViewBindings.findChildViewById(rootView, id);
      if (flTopBar == null) {
        break missingId;
      }

      id = R.id.iv_btn_mine;
      ImageView ivBtnMine = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMine == null) {
        break missingId;
      }

      id = R.id.lav_update_vip;
      LottieAnimationView lavUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (lavUpdateVip == null) {
        break missingId;
      }

      id = R.id.ll_tab_row;
      LinearLayout llTabRow = ViewBindings.findChildViewById(rootView, id);
      if (llTabRow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_more_tab_list;
      ImageView ivMoreTabList = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTabList == null) {
        break missingId;
      }

      id = R.id.space_tab_line;
      Space spaceTabLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceTabLine == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      // Reached only after all nine lookups pass; the root must be a LinearLayout or the cast
      // throws.
      return new FragmentImageMattingBinding((LinearLayout) rootView, flTopBar, ivBtnMine, lavUpdateVip, llTabRow, tabLayout, ivMoreTabList, spaceTabLine, refreshLayout, vpVideoList);
    }
    // The full resource name, such as "<package>:id/tab_layout" for a missing tab layout, goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
