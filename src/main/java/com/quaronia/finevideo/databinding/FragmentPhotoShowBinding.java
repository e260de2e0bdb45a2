/*
 * Binds the fragment_photo_show layout, a LinearLayout root with four required descendants
 * including a TabLayout and a ViewPager, to typed public fields. inflate produces the tree and
 * passes its root to bind. bind looks each child up by ID and returns a binding only when all four
 * are present; otherwise it throws, naming the first missing one.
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

/** Holds the views of fragment_photo_show. */
public final class FragmentPhotoShowBinding implements ViewBinding {
  /**
   * Public as well as reachable through getRoot; both are the same view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivMoreTabList;

  @NonNull
  public final TabLayout photoTabLayout;

  @NonNull
  public final Space spaceTabLine;

  @NonNull
  public final ViewPager vpPhotoList;

  /**
   * Public, so a binding can be built from existing views without the ID checks in bind; the
   * argument order must follow the field list.
   */
  public FragmentPhotoShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMoreTabList, @NonNull TabLayout photoTabLayout, @NonNull Space spaceTabLine, @NonNull ViewPager vpPhotoList) {
    this.rootView = rootView;
    this.ivMoreTabList = ivMoreTabList;
    this.photoTabLayout = photoTabLayout;
    this.spaceTabLine = spaceTabLine;
    this.vpPhotoList = vpPhotoList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root; the parent only shapes its
    // layout params, and attaching needs it non-null.
    View root = inflater.inflate(R.layout.fragment_photo_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoShowBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order. If iv_more_tab_list and photo_tab_layout are both missing, only
    // iv_more_tab_list is reported, because the first break ends the block.
    missingId: {
      id = R.id.iv_more_tab_list;
      ImageView ivMoreTabList = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreTabList == null) {
        break missingId;
      }

      id = R.id.photo_tab_layout;
      TabLayout photoTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoTabLayout == null) {
        break missingId;
      }

      id = R.id.space_tab_line;
      Space spaceTabLine = ViewBindings.findChildViewById(rootView, id);
      if (spaceTabLine == null) {
        break missingId;
      }

      id = R.id.vp_photo_list;
      ViewPager vpPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotoList == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root type throws ClassCastException.
      return new FragmentPhotoShowBinding((LinearLayout) rootView, ivMoreTabList, photoTabLayout, spaceTabLine, vpPhotoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
