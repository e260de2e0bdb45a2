/*
 * Connects the activity_face_camera layout to twelve typed child views, among them a CameraView
 * preview, three ConstraintLayout containers and a loading image with its text. inflate creates
 * the tree from the layout, attaches it to a parent only when asked, and always finishes in bind.
 * bind searches for each id in order and stops at the first one it cannot find, reporting it by
 * resource name. The constructor is private, so a binding always holds views that were checked.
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
import com.otaliastudios.cameraview.CameraView;
import com.quaronia.finevideo.R;

/** Holds the views of activity_face_camera. */
public final class ActivityFaceCameraBinding implements ViewBinding {
  /**
   * This field is returned by getRoot. It is the view passed to bind, which must be a
   * ConstraintLayout or the cast there fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShoot;

  @NonNull
  public final ImageView ivOverturn;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivConfirm;

  /**
   * This field is typed as the CameraView class from the otaliastudios cameraview library. The
   * view under pv_preview must be that class or a subclass of it.
   */
  @NonNull
  public final CameraView pvPreview;

  /**
   * clPreview, clConfirm and clLoading are separate ConstraintLayout children of the root, each
   * found by its own id.
   */
  @NonNull
  public final ConstraintLayout clPreview;

  @NonNull
  public final ConstraintLayout clConfirm;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final ImageView ivImagePreview;

  private ActivityFaceCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivShoot, @NonNull ImageView ivOverturn, @NonNull ImageView ivChange, @NonNull ImageView ivConfirm, @NonNull CameraView pvPreview, @NonNull ConstraintLayout clPreview, @NonNull ConstraintLayout clConfirm, @NonNull ConstraintLayout clLoading, @NonNull ImageView ivLoading, @NonNull TextView tvLoading, @NonNull ImageView ivImagePreview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShoot = ivShoot;
    this.ivOverturn = ivOverturn;
    this.ivChange = ivChange;
    this.ivConfirm = ivConfirm;
    this.pvPreview = pvPreview;
    this.clPreview = clPreview;
    this.clConfirm = clConfirm;
    this.clLoading = clLoading;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
    this.ivImagePreview = ivImagePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no container resolves the root's layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent is used only to build
    // suitable layout params for the root.
    View root = inflater.inflate(R.layout.activity_face_camera, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceCameraBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects every failed lookup into a single path. Only a break reaches the
    // statements after it.
    missingId: {
      // id is updated before each search, so after a break it holds the first id that had no
      // matching view.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_shoot;
      ImageView ivShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivShoot == null) {
        break missingId;
      }

      id = R.id.iv_overturn;
      ImageView ivOverturn = ViewBindings.findChildViewById(rootView, id);
      if (ivOverturn == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.pv_preview;
      // The assignment casts the found view to CameraView. A view of another class under this id
      // throws a ClassCastException.
      CameraView pvPreview = ViewBindings.findChildViewById(rootView, id);
      if (pvPreview == null) {
        break missingId;
      }

      id = R.id.cl_preview;
      ConstraintLayout clPreview = ViewBindings.findChildViewById(rootView, id);
      if (clPreview == null) {
        break missingId;
      }

      id = R.id.cl_confirm;
      ConstraintLayout clConfirm = ViewBindings.findChildViewById(rootView, id);
      if (clConfirm == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.iv_image_preview;
      ImageView ivImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePreview == null) {
        break missingId;
      }

      // All twelve lookups succeeded. The root is cast to ConstraintLayout, which throws if the
      // layout's root has another type.
      return new ActivityFaceCameraBinding((ConstraintLayout) rootView, ivBack, ivShoot, ivOverturn, ivChange, ivConfirm, pvPreview, clPreview, clConfirm, clLoading, ivLoading, tvLoading, ivImagePreview);
    }
    // The numeric id is turned into its resource name, so the message names the view in the layout
    // and not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
