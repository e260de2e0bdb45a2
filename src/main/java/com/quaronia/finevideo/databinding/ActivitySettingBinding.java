/*
 * Binds the activity_setting layout: a LinearLayout root holding a nested toolbar binding plus
 * rows, check boxes, divider views and labels. These cover export quality, cache clearing, account
 * binding, agreements, version info and logout. inflate feeds bind, which checks twenty-eight
 * child IDs in order, wraps the toolbar's view in LayoutToolbarBinding, and passes everything to a
 * constructor that only stores it. The first absent ID ends binding with a NullPointerException
 * carrying that ID's resource name, so removing or renaming any of these views in the XML makes
 * bind throw.
 */
package com.quaronia.finevideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.finevideo.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Stored as a LinearLayout so getRoot can return that type; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a LayoutToolbarBinding rather than a View; bind creates it from the view found under
   * tb_toolbar.
   */
  @NonNull
  public final LayoutToolbarBinding tbToolbar;

  @NonNull
  public final TextView tvHelpfulMsg;

  @NonNull
  public final LinearLayout llFeatureSaveAsHd;

  /**
   * Both sb fields are CheckBox instances, so their state is read and set through the
   * CompoundButton checked API.
   */
  @NonNull
  public final CheckBox sbExport720p;

  @NonNull
  public final LinearLayout llWallpaperFloatBallSwitcher;

  @NonNull
  public final CheckBox sbWallpaperFloatBall;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llAssess;

  @NonNull
  public final LinearLayout llBindPhone;

  /**
   * lineBindPhone, lineBindWechat, lineUnderAccountCancellation and lineTestSwitcher are typed as
   * plain View, so the layout may use any view class for them without changing this binding.
   */
  @NonNull
  public final View lineBindPhone;

  @NonNull
  public final LinearLayout llBindWechat;

  @NonNull
  public final View lineBindWechat;

  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llPaymentAgreement;

  @NonNull
  public final LinearLayout llAutoRenewalAgreement;

  @NonNull
  public final LinearLayout llAccountCancellation;

  @NonNull
  public final View lineUnderAccountCancellation;

  @NonNull
  public final TextView tvVersionCheck;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final ImageView ivNewVersion;

  @NonNull
  public final LinearLayout llTestSwitcher;

  @NonNull
  public final View lineTestSwitcher;

  @NonNull
  public final TextView tvTestSwitcher;

  @NonNull
  public final TextView btnLogout;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
   * share a type, so a swap would still compile and bind the wrong view.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull LayoutToolbarBinding tbToolbar, @NonNull TextView tvHelpfulMsg, @NonNull LinearLayout llFeatureSaveAsHd, @NonNull CheckBox sbExport720p, @NonNull LinearLayout llWallpaperFloatBallSwitcher, @NonNull CheckBox sbWallpaperFloatBall, @NonNull LinearLayout llClearCache, @NonNull TextView tvCacheSize, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llContactUs, @NonNull LinearLayout llAssess, @NonNull LinearLayout llBindPhone, @NonNull View lineBindPhone, @NonNull LinearLayout llBindWechat, @NonNull View lineBindWechat, @NonNull LinearLayout llUserProtocol, @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llPaymentAgreement, @NonNull LinearLayout llAutoRenewalAgreement, @NonNull LinearLayout llAccountCancellation, @NonNull View lineUnderAccountCancellation, @NonNull TextView tvVersionCheck, @NonNull TextView tvVersionName, @NonNull ImageView ivNewVersion, @NonNull LinearLayout llTestSwitcher, @NonNull View lineTestSwitcher, @NonNull TextView tvTestSwitcher, @NonNull TextView btnLogout) {
    this.rootView = rootView;
    this.tbToolbar = tbToolbar;
    this.tvHelpfulMsg = tvHelpfulMsg;
    this.llFeatureSaveAsHd = llFeatureSaveAsHd;
    this.sbExport720p = sbExport720p;
    this.llWallpaperFloatBallSwitcher = llWallpaperFloatBallSwitcher;
    this.sbWallpaperFloatBall = sbWallpaperFloatBall;
    this.llClearCache = llClearCache;
    this.tvCacheSize = tvCacheSize;
    this.llFeedback = llFeedback;
    this.llContactUs = llContactUs;
    this.llAssess = llAssess;
    this.llBindPhone = llBindPhone;
    this.lineBindPhone = lineBindPhone;
    this.llBindWechat = llBindWechat;
    this.lineBindWechat = lineBindWechat;
    this.llUserProtocol = llUserProtocol;
    this.llPrivacy = llPrivacy;
    this.llPaymentAgreement = llPaymentAgreement;
    this.llAutoRenewalAgreement = llAutoRenewalAgreement;
    this.llAccountCancellation = llAccountCancellation;
    this.lineUnderAccountCancellation = lineUnderAccountCancellation;
    this.tvVersionCheck = tvVersionCheck;
    this.tvVersionName = tvVersionName;
    this.ivNewVersion = ivNewVersion;
    this.llTestSwitcher = llTestSwitcher;
    this.lineTestSwitcher = lineTestSwitcher;
    this.tvTestSwitcher = tvTestSwitcher;
    this.btnLogout = btnLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the root's XML layout attributes take effect only after it is
    // attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only parent's layout params are used here; the addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is updated before each of the twenty-eight lookups and read after the labeled block to
    // name the first view that was absent.
    int id;
    missingId: {
      id = R.id.tb_toolbar;
      // Fetched as a plain View and null-checked first, so LayoutToolbarBinding.bind is never
      // called with null.
      View tbToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (tbToolbarView == null) {
        break missingId;
      }
      // Any exception thrown inside LayoutToolbarBinding.bind propagates from here before the
      // remaining lookups run.
      LayoutToolbarBinding tbToolbar = LayoutToolbarBinding.bind(tbToolbarView);

      // Even after the toolbar is bound, a missing tv_helpful_msg still throws, and the toolbar
      // binding already built is discarded.
      id = R.id.tv_helpful_msg;
      TextView tvHelpfulMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpfulMsg == null) {
        break missingId;
      }

      id = R.id.ll_feature_save_as_hd;
      LinearLayout llFeatureSaveAsHd = ViewBindings.findChildViewById(rootView, id);
      if (llFeatureSaveAsHd == null) {
        break missingId;
      }

      // sb_export_720p comes after ll_feature_save_as_hd in the lookup order, so if both are
      // missing the message names ll_feature_save_as_hd.
      id = R.id.sb_export_720p;
      CheckBox sbExport720p = ViewBindings.findChildViewById(rootView, id);
      if (sbExport720p == null) {
        break missingId;
      }

      id = R.id.ll_wallpaper_float_ball_switcher;
      LinearLayout llWallpaperFloatBallSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (llWallpaperFloatBallSwitcher == null) {
        break missingId;
      }

      id = R.id.sb_wallpaper_float_ball;
      CheckBox sbWallpaperFloatBall = ViewBindings.findChildViewById(rootView, id);
      if (sbWallpaperFloatBall == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.tv_cache_size;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_assess;
      LinearLayout llAssess = ViewBindings.findChildViewById(rootView, id);
      if (llAssess == null) {
        break missingId;
      }

      id = R.id.ll_bind_phone;
      LinearLayout llBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (llBindPhone == null) {
        break missingId;
      }

      // Each divider follows its row in the lookup order, for example ll_bind_phone then
      // line_bind_phone, so a missing row is reported before its divider.
      id = R.id.line_bind_phone;
      View lineBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (lineBindPhone == null) {
        break missingId;
      }

      id = R.id.ll_bind_wechat;
      LinearLayout llBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (llBindWechat == null) {
        break missingId;
      }

      id = R.id.line_bind_wechat;
      View lineBindWechat = ViewBindings.findChildViewById(rootView, id);
      if (lineBindWechat == null) {
        break missingId;
      }

      id = R.id.ll_user_protocol;
      LinearLayout llUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llUserProtocol == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      // The agreement rows and the account cancellation row are separate LinearLayouts. None is
      // searched inside another, because findChildViewById covers the whole subtree under the
      // root.
      id = R.id.ll_payment_agreement;
      LinearLayout llPaymentAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAgreement == null) {
        break missingId;
      }

      id = R.id.ll_auto_renewal_agreement;
      LinearLayout llAutoRenewalAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAutoRenewalAgreement == null) {
        break missingId;
      }

      id = R.id.ll_account_cancellation;
      LinearLayout llAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llAccountCancellation == null) {
        break missingId;
      }

      id = R.id.line_under_account_cancellation;
      View lineUnderAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (lineUnderAccountCancellation == null) {
        break missingId;
      }

      id = R.id.tv_version_check;
      TextView tvVersionCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionCheck == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.iv_new_version;
      ImageView ivNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivNewVersion == null) {
        break missingId;
      }

      // The test-switcher row, its divider and its label are looked up like every other child, so
      // they must exist in the layout regardless of their visibility.
      id = R.id.ll_test_switcher;
      LinearLayout llTestSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (llTestSwitcher == null) {
        break missingId;
      }

      id = R.id.line_test_switcher;
      View lineTestSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (lineTestSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_test_switcher;
      TextView tvTestSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tvTestSwitcher == null) {
        break missingId;
      }

      // btn_logout is checked last; when it alone is missing, all twenty-seven earlier lookups
      // have already run.
      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // Reached only once all twenty-eight lookups have passed; the cast needs the layout's root
      // to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, tbToolbar, tvHelpfulMsg, llFeatureSaveAsHd, sbExport720p, llWallpaperFloatBallSwitcher, sbWallpaperFloatBall, llClearCache, tvCacheSize, llFeedback, llContactUs, llAssess, llBindPhone, lineBindPhone, llBindWechat, lineBindWechat, llUserProtocol, llPrivacy, llPaymentAgreement, llAutoRenewalAgreement, llAccountCancellation, lineUnderAccountCancellation, tvVersionCheck, tvVersionName, ivNewVersion, llTestSwitcher, lineTestSwitcher, tvTestSwitcher, btnLogout);
    }
    // For example, if ll_privacy is absent, id equals R.id.ll_privacy here and the message ends
    // with id/ll_privacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
