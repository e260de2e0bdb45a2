/*
 * Binds one effect tile's layout. bind looks up the image, badge and name views under the root and
 * throws a NullPointerException naming the first id it cannot find. Both inflate methods inflate
 * without attaching, add the root to the parent only when asked, and then bind.
 */
package com.syvivel.camera.substitute.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvivel.camera.substitute.R;

/**
 * Binding for one effect tile of the edit page: the FrameLayout root is the tile's container, holding the
 * effect's image, its badge and its name.
 */
public final class DoudouItemComitAvatarEditBinding implements ViewBinding {
  /**
   * This is the layout's root itself, so no lookup is needed for it.
   */
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  public DoudouItemComitAvatarEditBinding(@NonNull FrameLayout itemContainer,
      @NonNull ImageView avatarImage, @NonNull ImageView badge, @NonNull TextView nameText) {
    this.itemContainer = itemContainer;
    this.avatarImage = avatarImage;
    this.badge = badge;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return itemContainer;
  }

  @NonNull
  public static DoudouItemComitAvatarEditBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the missing view's
    // id, and the message below names that id's resource.
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with another root type throws
      // ClassCastException here.
      return new DoudouItemComitAvatarEditBinding((FrameLayout) rootView, avatarImage, badge, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DoudouItemComitAvatarEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoudouItemComitAvatarEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false every time, and the root is added by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.doudou_item_comit_avatar_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
