/*
 * Binds the fragment_template layout to its root LinearLayout and five children: a Lottie
 * animation view, a SmartRefreshLayout, two Material tab layouts and a view pager. The constructor
 * is private, so instances come only from bind, called directly or through the inflate overloads.
 * bind creates an instance only after every child lookup succeeds. The root is held privately and
 * exposed through getRoot.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.finevideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lavUpdateVip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout parentTabLayout;

  /**
   * Distinct from parentTabLayout. Each is looked up under its own id, so both must exist in the
   * layout.
   */
  @NonNull
  public final TabLayout childTabLayout;

  @NonNull
  public final ViewPager vpVideoList;

  private FragmentTemplateBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView lavUpdateVip, @NonNull SmartRefreshLayout refreshLayout, @NonNull TabLayout parentTabLayout, @NonNull TabLayout childTabLayout, @NonNull ViewPager vpVideoList) {
    this.rootView = rootView;
    this.lavUpdateVip = lavUpdateVip;
    this.refreshLayout = refreshLayout;
    this.parentTabLayout = parentTabLayout;
    this.childTabLayout = childTabLayout;
    this.vpVideoList = vpVideoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received, cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the inflater's layout-parameter handling uses parent here. Attachment is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path can report whichever child was absent
    // when the block was left.
    missingId: {
      id = R.id.lav_update_vip;
      LottieAnimationView lavUpdateVip = ViewBindings.findChildViewById(rootView, id);
      if (lavUpdateVip == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.parent_tab_layout;
      TabLayout parentTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentTabLayout == null) {
        break missingId;
      }

      id = R.id.child_tab_layout;
      TabLayout childTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (childTabLayout == null) {
        break missingId;
      }

      id = R.id.vp_video_list;
      ViewPager vpVideoList = ViewBindings.findChildViewById(rootView, id);
      if (vpVideoList == null) {
        break missingId;
      }

      // All five views are non-null at this point, matching the NonNull annotations on the fields.
      return new FragmentTemplateBinding((LinearLayout) rootView, lavUpdateVip, refreshLayout, parentTabLayout, childTabLayout, vpVideoList);
    }
    // An absent child surfaces as a NullPointerException carrying the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
