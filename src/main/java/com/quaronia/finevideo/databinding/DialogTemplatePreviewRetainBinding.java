/*
 * Binds the two TextViews of the dialog_template_preview_retain layout under a LinearLayout root.
 * inflate creates the tree and hands it to bind. bind resolves tv_btn_give_up and then
 * tv_btn_save, and throws on the first one it cannot find.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

/** Holds the views of dialog_template_preview_retain. */
public final class DialogTemplatePreviewRetainBinding implements ViewBinding {
  /**
   * getRoot returns this same public reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBtnGiveUp;

  @NonNull
  public final TextView tvBtnSave;

  /**
   * Public, so a binding can also be built directly from views already in hand; nothing here
   * checks the arguments for null.
   */
  public DialogTemplatePreviewRetainBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBtnGiveUp, @NonNull TextView tvBtnSave) {
    this.rootView = rootView;
    this.tvBtnGiveUp = tvBtnGiveUp;
    this.tvBtnSave = tvBtnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplatePreviewRetainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplatePreviewRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching is done by hand below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_template_preview_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplatePreviewRetainBinding bind(@NonNull View rootView) {
    int id;
    // id outlives the block, so after a break it holds the id that failed; if tv_btn_give_up is
    // missing, tv_btn_save is never looked up.
    missingId: {
      id = R.id.tv_btn_give_up;
      TextView tvBtnGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnGiveUp == null) {
        break missingId;
      }

      id = R.id.tv_btn_save;
      TextView tvBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnSave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DialogTemplatePreviewRetainBinding((LinearLayout) rootView, tvBtnGiveUp, tvBtnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
