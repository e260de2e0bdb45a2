/*
 * Binds the item_ai_effect_hair_style_child_list layout to its root LinearLayout and four
 * children: a preview image, a plain View with id view_selected, a second image with id
 * iv_vip_tag, and a text view. The private constructor makes bind the only way to create an
 * instance, and bind does so only after all four lookups succeed. The inflate overloads create the
 * tree and hand it to bind.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class ItemAiEffectHairStyleChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStylePreview;

  /**
   * Typed as a plain View, so the lookup accepts any view class found under view_selected.
   */
  @NonNull
  public final View viewSelected;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final TextView tvStyleName;

  private ItemAiEffectHairStyleChildListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStylePreview, @NonNull View viewSelected, @NonNull ImageView ivVipTag, @NonNull TextView tvStyleName) {
    this.rootView = rootView;
    this.ivStylePreview = ivStylePreview;
    this.viewSelected = viewSelected;
    this.ivVipTag = ivVipTag;
    this.tvStyleName = tvStyleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEffectHairStyleChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEffectHairStyleChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, so each call hands bind a newly
    // inflated root.
    View root = inflater.inflate(R.layout.item_ai_effect_hair_style_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEffectHairStyleChildListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. The id held at that point names that view in the exception
    // thrown after the block.
    missingId: {
      id = R.id.iv_style_preview;
      ImageView ivStylePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivStylePreview == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.tv_style_name;
      TextView tvStyleName = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleName == null) {
        break missingId;
      }

      // Reached only with all four views found. The root must be a LinearLayout for the cast to
      // succeed.
      return new ItemAiEffectHairStyleChildListBinding((LinearLayout) rootView, ivStylePreview, viewSelected, ivVipTag, tvStyleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
