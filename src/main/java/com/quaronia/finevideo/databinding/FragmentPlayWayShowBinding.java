/*
 * Wraps the fragment_play_way_show layout so callers reach its root LinearLayout and four child
 * views through final fields instead of repeated id lookups. Either inflate overload builds the
 * view tree and passes it to bind, and bind can also be called alone on a tree that already
 * exists. bind fails fast on the first child it cannot find, so an object returned by bind never
 * holds a null view.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.finevideo.R;

/** Holds the views of fragment_play_way_show. */
public final class FragmentPlayWayShowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMoreTabList;

  @NonNull
  public final TabLayout playWayTabLayout;

  @NonNull
  public final Space spaceTabLine;

  @NonNull
  public final ViewPager vpPlayWayList;

  public FragmentPlayWayShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreTabList, @NonNull TabLayout playWayTabLayout, @NonNull Space spaceTabLine, @NonNull ViewPager vpPlayWayList) {
    this.rootView = rootView;
    this.ivMoreTabList = ivMoreTabList;
    this.playWayTabLayout = playWayTabLayout;
    this.spaceTabLine = spaceTabLine;
    this.vpPlayWayList = vpPlayWayList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayWayShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayWayShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is left to the addView below, so
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_play_way_show, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayWayShowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup. After a break the variable therefore names the
    // view that was not found, and the first absent view in this order is the one reported.
    missingId: {
      id = R.id.iv_more_tab_list;
      ImageView ivMoreTabList = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTabList == null) {
        break missingId;
      }

      id = R.id.play_way_tab_layout;
      TabLayout playWayTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (playWayTabLayout == null) {
        break missingId;
      }

      id = R.id.space_tab_line;
      Space spaceTabLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceTabLine == null) {
        break missingId;
      }

      id = R.id.vp_play_way_list;
      ViewPager vpPlayWayList = ViewBindings.findChildViewById(rootView, id);
      if (vpPlayWayList == null) {
        break missingId;
      }

      return new FragmentPlayWayShowBinding((LinearLayout) rootView, ivMoreTabList, playWayTabLayout, spaceTabLine, vpPlayWayList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
