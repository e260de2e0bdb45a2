/*
 * Wraps the activity_new_user_cash_splash_ad layout, a LinearLayout root with a single FrameLayout
 * container, in a binding with one typed field. inflate hands the root to bind. bind returns the
 * binding when fl_start_ad_container is found and throws a NullPointerException naming that ID
 * when it is not.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.finevideo.R;

public final class ActivityNewUserCashSplashAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flStartAdContainer;

  private ActivityNewUserCashSplashAdBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flStartAdContainer) {
    this.rootView = rootView;
    this.flStartAdContainer = flStartAdContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserCashSplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserCashSplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, then adds it to parent
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_new_user_cash_splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserCashSplashAdBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the break path can name no ID other than fl_start_ad_container.
    missingId: {
      id = R.id.fl_start_ad_container;
      FrameLayout flStartAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flStartAdContainer == null) {
        break missingId;
      }

      return new ActivityNewUserCashSplashAdBinding((LinearLayout) rootView, flStartAdContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
