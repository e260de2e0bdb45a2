/*
 * Resolves the three image views of the dialog_special_effect_new_user_guide layout, under a
 * ConstraintLayout root, into a binding. inflate creates the tree and passes it to bind. bind
 * either returns a binding holding all three views or throws a NullPointerException naming the
 * first id it could not find.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of dialog_special_effect_new_user_guide. */
public final class DialogSpecialEffectNewUserGuideBinding implements ViewBinding {
  /**
   * getRoot returns this same public reference, so reading the field and calling getRoot give the
   * same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivJump;

  /**
   * Public, so a caller can build a binding from views it already holds without going through
   * bind; it stores its arguments as given and checks none of them for null.
   */
  public DialogSpecialEffectNewUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivImage, @NonNull ImageView ivJump) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.ivJump = ivJump;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecialEffectNewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecialEffectNewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets layout params from parent; when
    // attachToParent is true with a null parent, the next step throws at addView.
    View root = inflater.inflate(R.layout.dialog_special_effect_new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecialEffectNewUserGuideBinding bind(@NonNull View rootView) {
    int id;
    // Checks run iv_close, iv_image, iv_jump; id keeps the last id tried, so a break reports
    // exactly the view whose lookup returned null.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_jump;
      ImageView ivJump = ViewBindings.findChildViewById(rootView, id);
      if (ivJump == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; otherwise it throws
      // ClassCastException here.
      return new DialogSpecialEffectNewUserGuideBinding((ConstraintLayout) rootView, ivClose, ivImage, ivJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
