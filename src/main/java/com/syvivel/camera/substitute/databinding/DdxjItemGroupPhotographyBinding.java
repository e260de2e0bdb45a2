/*
 * Binds the ddxj_item_group_photography layout, whose CardView root holds a NoTouchRecyclerView
 * and a title TextView. bind looks up both children and builds the binding only when both are
 * found; otherwise it throws naming the missing id. inflate inflates the layout and then binds it.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;
import com.syvivel.camera.substitute.view.NoTouchRecyclerView;

public final class DdxjItemGroupPhotographyBinding implements ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final NoTouchRecyclerView gridList;

  @NonNull
  public final TextView titleText;

  public DdxjItemGroupPhotographyBinding(@NonNull CardView rootCard,
      @NonNull NoTouchRecyclerView gridList, @NonNull TextView titleText) {
    this.rootCard = rootCard;
    this.gridList = gridList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static DdxjItemGroupPhotographyBinding bind(@NonNull View rootView) {
    int id;
    // If rv_grid_photography is missing, id still holds that id at the break, so the error names
    // it and tv_title is never searched.
    missingId: {
      id = R.id.rv_grid_photography;
      NoTouchRecyclerView gridList = ViewBindings.findChildViewById(rootView, id);
      if (gridList == null) {
        break missingId;
      }

      // tv_title is also used in the ddxj_dialog_tab_list layout; the lookup is limited to this
      // root, so each binding gets its own view.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new DdxjItemGroupPhotographyBinding((CardView) rootView, gridList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdxjItemGroupPhotographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjItemGroupPhotographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, which fails on a null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ddxj_item_group_photography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
