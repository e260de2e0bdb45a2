/*
 * Binds the ddxj_dialog_tab_list layout, whose ConstraintLayout root holds a RecyclerView and two
 * TextViews. bind looks each child up in a fixed order and constructs the binding only when all
 * three are found. inflate creates the tree and then calls bind, so both paths share the same
 * checks.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;

public final class DdxjDialogTabListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView titleText;

  public DdxjDialogTabListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView tabList, @NonNull TextView closeText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.tabList = tabList;
    this.closeText = closeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DdxjDialogTabListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves the block, id names the
    // first missing view; with both tv_close and tv_title absent, the error reports tv_close.
    missingId: {
      id = R.id.rv_tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DdxjDialogTabListBinding((ConstraintLayout) rootView, tabList, closeText,
          titleText);
    }
    // Builds the message from the resource name rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DdxjDialogTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjDialogTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout params come from parent, but only the addView below attaches the root, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ddxj_dialog_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
