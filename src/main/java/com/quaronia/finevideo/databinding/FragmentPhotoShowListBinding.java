/*
 * Binds the fragment_photo_show_list layout, a FrameLayout root with one required RecyclerView, to
 * a typed field. inflate builds the tree, and bind checks for rv_photo_show_list before wrapping
 * it.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class FragmentPhotoShowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvPhotoShowList;

  /**
   * Private, so a binding always comes from bind with the list already found.
   */
  private FragmentPhotoShowListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvPhotoShowList) {
    this.rootView = rootView;
    this.rvPhotoShowList = rvPhotoShowList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoShowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoShowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_photo_show_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoShowListBinding bind(@NonNull View rootView) {
    int id;
    // A missing rv_photo_show_list breaks to the error path with id still holding its ID.
    missingId: {
      id = R.id.rv_photo_show_list;
      RecyclerView rvPhotoShowList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoShowList == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; a different root type throws ClassCastException.
      return new FragmentPhotoShowListBinding((FrameLayout) rootView, rvPhotoShowList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
