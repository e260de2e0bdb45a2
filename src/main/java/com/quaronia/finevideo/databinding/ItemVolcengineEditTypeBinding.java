/*
 * Binds the item_volcengine_edit_type layout. inflate creates the view tree, and bind finds its
 * five required children under a ConstraintLayout root: view_select, two placeholder images, the
 * tv_edit_item_name text and the iv_lock_type_tag image. They are kept in final fields for the
 * caller to update per item. Unlike the sibling bindings, the root here is a ConstraintLayout,
 * which getRoot returns with that type.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class ItemVolcengineEditTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewSelect;

  @NonNull
  public final ImageView ivPreviewHolder;

  @NonNull
  public final ImageView ivNotConvertHolder;

  @NonNull
  public final TextView tvEditItemName;

  @NonNull
  public final ImageView ivLockTypeTag;

  /**
   * Called only from bind with five children that were already checked for null.
   */
  private ItemVolcengineEditTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View viewSelect, @NonNull ImageView ivPreviewHolder, @NonNull ImageView ivNotConvertHolder, @NonNull TextView tvEditItemName, @NonNull ImageView ivLockTypeTag) {
    this.rootView = rootView;
    this.viewSelect = viewSelect;
    this.ivPreviewHolder = ivPreviewHolder;
    this.ivNotConvertHolder = ivNotConvertHolder;
    this.tvEditItemName = tvEditItemName;
    this.ivLockTypeTag = ivLockTypeTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVolcengineEditTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVolcengineEditTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent, so root is the item's own ConstraintLayout.
    // Passing parent still gives that root its layout params. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_volcengine_edit_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVolcengineEditTypeBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first lookup that returns null. Because id was set just before
    // that lookup, the error names the exact missing id.
    missingId: {
      id = R.id.view_select;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      id = R.id.iv_preview_holder;
      ImageView ivPreviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewHolder == null) {
        break missingId;
      }

      id = R.id.iv_not_convert_holder;
      ImageView ivNotConvertHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivNotConvertHolder == null) {
        break missingId;
      }

      id = R.id.tv_edit_item_name;
      TextView tvEditItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvEditItemName == null) {
        break missingId;
      }

      id = R.id.iv_lock_type_tag;
      ImageView ivLockTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLockTypeTag == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new ItemVolcengineEditTypeBinding((ConstraintLayout) rootView, viewSelect, ivPreviewHolder, ivNotConvertHolder, tvEditItemName, ivLockTypeTag);
    }
    // For example, a root without iv_not_convert_holder passes the view_select and
    // iv_preview_holder checks, then breaks with id = R.id.iv_not_convert_holder. The message ends
    // in ":id/iv_not_convert_holder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
