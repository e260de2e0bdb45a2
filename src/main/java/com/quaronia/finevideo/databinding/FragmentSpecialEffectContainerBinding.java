/*
 * Binds the fragment_special_effect_container layout, exposing its root LinearLayout and six
 * children: a collapsing toolbar, a Lottie animation view, a SmartRefreshLayout, a RecyclerView, a
 * tab layout and a view pager. The inflate overloads create the tree from the layout resource and
 * hand it to bind. bind resolves every child by id and builds the object only after all six are
 * found. All fields are final and set once in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.finevideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Holds the views of fragment_special_effect_container. */
public final class FragmentSpecialEffectContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final LottieAnimationView lavEntranceSign;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSpecialEffectsTopic;

  @NonNull
  public final TabLayout tabLayoutParent;

  @NonNull
  public final ViewPager vpContainer;

  public FragmentSpecialEffectContainerBinding(@NonNull LinearLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull LottieAnimationView lavEntranceSign, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSpecialEffectsTopic, @NonNull TabLayout tabLayoutParent, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.lavEntranceSign = lavEntranceSign;
    this.refreshLayout = refreshLayout;
    this.rvSpecialEffectsTopic = rvSpecialEffectsTopic;
    this.tabLayoutParent = tabLayoutParent;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached root that gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_special_effect_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialEffectContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.lav_entrance_sign;
      LottieAnimationView lavEntranceSign = ViewBindings.findChildViewById(rootView, id);
      if (lavEntranceSign == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_special_effects_topic;
      RecyclerView rvSpecialEffectsTopic = ViewBindings.findChildViewById(rootView, id);
      if (rvSpecialEffectsTopic == null) {
        break missingId;
      }

      id = R.id.tab_layout_parent;
      TabLayout tabLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutParent == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentSpecialEffectContainerBinding((LinearLayout) rootView, collapsingToolbarLayout, lavEntranceSign, refreshLayout, rvSpecialEffectsTopic, tabLayoutParent, vpContainer);
    }
    // The numeric id is turned into its resource name, so the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
