/*
 * Holds typed references to the four child views of the photography detail layout: back and save
 * images, a RecyclerView list and a title. inflate creates the layout and delegates to bind. bind
 * looks each id up under the given root and either returns a complete binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;

public final class DdxjActivityPhotographyDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final ImageView ivBtnSave;

  /**
   * The list view bound from R.id.rv_list; the binding only holds the reference and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public DdxjActivityPhotographyDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBtnBack, @NonNull ImageView ivBtnSave, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.ivBtnSave = ivBtnSave;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DdxjActivityPhotographyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjActivityPhotographyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ddxj_activity_photography_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DdxjActivityPhotographyDetailBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still set to that view's id. For example, a root
    // lacking rv_list gets past iv_btn_back and iv_btn_save, then reports R.id.rv_list.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.iv_btn_save;
      ImageView ivBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnSave == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other class raises
      // ClassCastException here, after all four lookups have passed.
      return new DdxjActivityPhotographyDetailBinding((ConstraintLayout) rootView, ivBtnBack,
          ivBtnSave, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
