/*
 * Binds ddxj_fragment_image_matting_list, whose root view is itself the RecyclerView. bind does no
 * child lookup: it casts the root and stores it in both fields, so root and listView are the same
 * object.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.syvivel.camera.substitute.R;

import java.util.Objects;

public final class DdxjFragmentImageMattingListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  @NonNull
  public final RecyclerView listView;

  public DdxjFragmentImageMattingListBinding(@NonNull RecyclerView root,
      @NonNull RecyclerView listView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static DdxjFragmentImageMattingListBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is rootView, before any
    // cast.
    Objects.requireNonNull(rootView, "rootView");

    // If the layout root is not a RecyclerView this cast throws ClassCastException; there is no
    // missing-id error path.
    RecyclerView listView = (RecyclerView) rootView;

    return new DdxjFragmentImageMattingListBinding((RecyclerView) rootView, listView);
  }

  @NonNull
  public static DdxjFragmentImageMattingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DdxjFragmentImageMattingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ddxj_fragment_image_matting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
