/*
 * Runs the settings screen: it sets switches and row visibility from VIP, login and cache state,
 * then sends every row click through one `onClick` that branches on view id. `loadData` starts a
 * version check. The result comes back two ways: through `checkVersionLiveData`, which marks a new
 * version, and as `viewModel.checkVersionResponse`, which the click and update handlers read. The
 * version dialog calls back into this activity, and `startApkUpdate` either installs a cached APK
 * whose MD5 matches or starts `UpdateApkService` to download it. Alert and list dialogs share
 * `currentDialog`, so showing one first dismisses whichever is still open.
 */
package com.quaronia.finevideo.module.setting

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton

import androidx.appcompat.app.AlertDialog

import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySettingBinding
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils

import java.io.File

import unnamed.AgreementNavigator
import unnamed.AppConfig
import unnamed.AppSettingsOpener
import unnamed.AppUrls
import unnamed.DensityUtil
import unnamed.DeviceIdProvider
import unnamed.DeviceInfo
import unnamed.FileHasher
import unnamed.PreferenceStore
import unnamed.RunningServiceHelper
import unnamed.ServiceLoaderUtils
import unnamed.StringCheckUtils
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.ViewUtils

class SettingActivityNew : BaseVBActivity<ActivitySettingBinding, SettingVM>(),
    View.OnClickListener, NewVersionDialog.OnUpdateActionListener,
    CompoundButton.OnCheckedChangeListener {


    /**
     * Holds the alert or list dialog currently shown by `showAlertDialog` or `showListDialog`;
     * each of them dismisses the one held here before storing its new dialog.
     */
    private var currentDialog: AlertDialog? = null ;
    /**
     * Created on the first version-check click and reused on later clicks; the update callbacks
     * dismiss it.
     */
    private var versionDialog: NewVersionDialog? = null

    // 连续点击标题的剩余次数，归零后显示调试信息
    private var debugTapCount = 5

    override fun onViewReady() {
    }

    /**
     * Only starts the check; the result arrives through `checkVersionLiveData` observed in
     * `refreshUi` and through `viewModel.checkVersionResponse`.
     */
    override fun loadData() {
        viewModel.checkVersion()
    }

    /**
     * Sets every switch, label and row visibility from the current session, VIP and cache state,
     * then attaches click listeners and LiveData observers with this activity as lifecycle owner.
     */
    override fun refreshUi() {
        // VIP users see the 720p switch mirror `viewModel.isPrivacyAgreed` and get the
        // floating-ball row, whose switch reads its preference with default true and writes each
        // change straight back; non-VIP users get the switch forced off and the row hidden.
        if (UserSessionManager.hasActiveVip()) {
            binding.sbExport720p.isChecked = viewModel.isPrivacyAgreed
            binding.llWallpaperFloatBallSwitcher.visibility = View.VISIBLE
            binding.sbWallpaperFloatBall.isChecked =
                PreferenceStore.getBoolean(StringDecoder.decode("", ""), true)
            binding.sbWallpaperFloatBall.setOnCheckedChangeListener { buttonView, isChecked ->
                PreferenceStore.setBoolean(StringDecoder.decode("", ""), isChecked)
            }
        } else {
            binding.sbExport720p.isChecked = false
            binding.llWallpaperFloatBallSwitcher.visibility = View.GONE
        }
        // Set after the branch, so the 720p switch is visible for VIP and non-VIP users alike.
        binding.sbExport720p.visibility = View.VISIBLE
        // Account rows appear only when VIP content is accessible, and logout is hidden even then
        // if the login state was cleared. Only the else branch hides the phone and WeChat binding
        // rows; the if branch leaves them as the layout has them.
        if(UserSessionManager.canAccessVipContent()){
            binding.btnLogout.visibility = if(UserSessionManager.isLoginStateCleared()){
                View.GONE
            }else {
                View.VISIBLE
            }
            binding.llAccountCancellation.visibility = View.VISIBLE
            binding.lineUnderAccountCancellation.visibility = View.VISIBLE
        }else{
            binding.btnLogout.visibility = View.GONE
            binding.llBindPhone.visibility = View.GONE
            binding.lineBindPhone.visibility = View.GONE
            binding.llBindWechat.visibility = View.GONE
            binding.lineBindWechat.visibility = View.GONE
            binding.llAccountCancellation.visibility = View.GONE
            binding.lineUnderAccountCancellation.visibility = View.GONE
        }
        if (viewModel.cacheSize != 0L) {
            binding.tvCacheSize.visibility = View.VISIBLE
        } else { //大小为0 隐藏
            binding.tvCacheSize.visibility = View.GONE
        }
        // The text is set even when the label is hidden, so it is already current once the size is
        // non-zero.
        binding.tvCacheSize.text = FileUtils.formatSize(viewModel.cacheSize)
        binding.tvVersionName.text = DeviceIdProvider.getVersionName()
        // The test-mode row is shown only when debug info is visible, and its label depends on
        // whether test mode is on.
        if (AppConfig.isDebugVisible()) {
            binding.tvTestSwitcher.text = if (AppConfig.isTestMode()) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            ViewUtils.setVisibilityState(
                binding.lineTestSwitcher,
                true
            )
            ViewUtils.setVisibilityState(
                binding.llTestSwitcher,
                true
            )
        }
        // Every row uses this activity as its listener; `onClick` tells them apart by view id.
        binding.llFeedback.setOnClickListener(this)
        binding.llContactUs.setOnClickListener( this)
        binding.llAssess.setOnClickListener( this)
        binding.llBindPhone.setOnClickListener( this)
        binding.llBindWechat.setOnClickListener( this)
        binding.llClearCache.setOnClickListener( this)
        binding.tvTestSwitcher.setOnClickListener( this)
        binding.llAccountCancellation.setOnClickListener( this)
        binding.tvVersionCheck.setOnClickListener( this)
        binding.sbExport720p.setOnClickListener( this)
        binding.btnLogout.setOnClickListener( this)
        binding.llUserProtocol.setOnClickListener( this)
        binding.llPaymentAgreement.setOnClickListener( this)
        binding.llAutoRenewalAgreement.setOnClickListener( this)
        binding.llPrivacy.setOnClickListener( this)
        binding.tbToolbar.tvToolbarTitle.text = StringDecoder.decode("", "")
        binding.tbToolbar.tvToolbarTitle.setOnClickListener(this)
        // The toolbar's own title is emptied before `setSupportActionBar`, leaving only the custom
        // title view's text on screen.
        binding.tbToolbar.tbToolbar.title = ""
        setSupportActionBar(binding.tbToolbar.tbToolbar)
        // A new version is marked only when the update flag is set, config exists and `downUrl`,
        // `versionName` and `size` are all non-empty; otherwise the label keeps the installed
        // version name.
        viewModel.checkVersionLiveData.observe(this) { response: CheckVersionResponse? ->
            if (response!!.isUpdateFlag && response.config != null) {
                if (!TextUtils.isEmpty(response.config.downUrl) && !TextUtils.isEmpty(
                        response.config.versionName
                    ) && !TextUtils.isEmpty(response.config.size)
                ) {
                    binding.tvVersionName.text = response.config.versionName
                    binding.ivNewVersion.visibility = View.VISIBLE
                }
            }
        }
        // Any emission closes the screen, for example once the logout started from the logout
        // dialog reports back.
        viewModel.loginStateLiveData.observe(this) {
            finish()
        }
        // Users who are not new lose the HD feature row and both payment agreement rows.
        if (!UserSessionManager.isNewUser()) {
            binding.llFeatureSaveAsHd.visibility = View.GONE
            binding.llPaymentAgreement.visibility = View.GONE
            binding.llAutoRenewalAgreement.visibility = View.GONE
        }

    }
    /**
     * Does nothing once the activity is finishing or destroyed. The message and positive button
     * are always set; the title and negative button are added only when their text is non-empty.
     */
    fun showAlertDialog(
        title: String?,
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        if ((isFinishing || isDestroyed)) {
            return
        }
        // 先尝试关闭上一个弹窗
        if (currentDialog != null && currentDialog!!.isShowing()) {
            currentDialog!!.dismiss();
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
        if (StringCheckUtils.isNotEmpty(title)) {
            builder.setTitle(title)
        }
        if (StringCheckUtils.isNotEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        currentDialog = builder.create();
        currentDialog!!.show();
        // Width becomes the screen width minus twice `dp2px(10f)`: if that returns 30 on a
        // 1080-pixel screen, the dialog is 1020 pixels wide and centered.
        val layoutParams: WindowManager.LayoutParams? = currentDialog!!.getWindow()?.getAttributes()
        layoutParams?.apply {
            width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(10f) * 2
            gravity = Gravity.CENTER
        }
        currentDialog!!.getWindow()?.setAttributes(layoutParams)

        // When `shouldShowAds` returns true, `FLAG_SECURE` is added to the dialog window, which
        // keeps its content out of screenshots and screen recordings.
        if (UserSessionManager.shouldShowAds() == true) {
            currentDialog!!.getWindow()?.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        currentDialog!!.getWindow()?.setAttributes(layoutParams);
    }

    /**
     * Follows the same lifecycle guard and single-dialog rule as `showAlertDialog`. `items` is an
     * array resource id, and `listener` receives the index of the tapped entry.
     */
    fun showListDialog(title: String?, items: Int, listener: DialogInterface.OnClickListener?) {
        if ((isFinishing || isDestroyed)) {
            return
        }
        // 先尝试关闭上一个弹窗
        if (currentDialog != null && currentDialog!!.isShowing()) {
            currentDialog!!.dismiss();
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            .setItems(items, listener)
        if (StringCheckUtils.isNotEmpty(title)) {
            builder.setTitle(title)
        }
        currentDialog = builder.create();
        currentDialog!!.show();
        val layoutParams: WindowManager.LayoutParams? = currentDialog!!.getWindow()?.getAttributes();
        if(layoutParams!=null) {
            layoutParams.apply {
                width = DensityUtil.getScreenWidth() - DensityUtil.dp2px(10f) * 2
                gravity = Gravity.CENTER
            }
        }
        // When `shouldShowAds` returns true, the window flags are assigned `FLAG_SECURE` before
        // the params are written back.
        if (UserSessionManager.shouldShowAds() == true) {
            layoutParams?.flags = WindowManager.LayoutParams.FLAG_SECURE;
        }
        currentDialog!!.getWindow()?.setAttributes(layoutParams);
    }

    /**
     * Shows a tip toast, then stores the new checked state under a decoded preference key.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ToastUtils.showShort(getString(R.string.toast_home_4g_play_tip_5));
        PreferenceStore.setBoolean(StringDecoder.decode("", ""), isChecked);
    }

    /**
     * A null view yields a null id and matches no branch; the ids compared come from
     * `com.syvivel.camera.R`.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.syvivel.camera.R.id.ll_feedback -> {
                CommonWebActivity.start(this, AppUrls.getWebimUrl())
                TrackHelper.trackClick(StringDecoder.decode("", ""))
            }
            com.syvivel.camera.R.id.ll_assess -> {
                ViewUtils.showAssessmentDialog(this)
            }
            // A confirm dialog appears only when the cached size is above zero. Confirming deletes
            // the cache directory, resets and hides the label, and zeroes `viewModel.cacheSize`,
            // so the next click takes the toast branch. The click is tracked in both cases.
            com.syvivel.camera.R.id.ll_clear_cache -> {
                if (viewModel.cacheSize > 0) {
                    showAlertDialog(
                        null,
                        getString(R.string.tips_clear_cache),
                        getString(R.string.confirm),
                        DialogInterface.OnClickListener { dialog, which ->
                            FileUtils.deleteDir(FileUtils.getCacheDir())
                            ToastHelper.showToast(R.string.toast_clear_cache, this)
                            binding.tvCacheSize.setText(R.string.text_zero_cahce)
                            binding.tvCacheSize.visibility = View.GONE
                            viewModel.cacheSize = 0
                        },
                        getString(R.string.cancel),
                        null
                    )
                } else {
                    ToastHelper.showToastText(StringDecoder.decode("", ""), this);
                }

                TrackHelper.trackClick(StringDecoder.decode("", ""))
            }

            com.syvivel.camera.R.id.ll_account_cancellation -> {
                AppSettingsOpener.open(this)
                TrackHelper.trackClick(StringDecoder.decode("", ""));
            }

            // A null response means no update was found, so only the latest-version toast appears.
            // Otherwise the dialog is built once, with this activity as both context and update
            // listener; later clicks dismiss it if it is showing and then show it again.
            com.syvivel.camera.R.id.tv_version_check -> {
                if (viewModel.checkVersionResponse == null) {
                    ToastHelper.showToast(R.string.toast_is_lastes_version, this);
                } else {
                    val response = viewModel.checkVersionResponse
                    if (response != null && response.config != null) {
                        if (versionDialog == null) {
                            versionDialog = NewVersionDialog(
                                this,
                                response.config, StringDecoder.decode("", ""),
                                this
                            )
                        } else {
                            if (versionDialog!!.isShowing) {
                                versionDialog?.dismiss()
                            }
                        }
                        versionDialog?.showPopupWindow()
                    }
                }
            }

            // Without an active VIP, and with VIP not disabled, the switch is unchecked and
            // `VipActivity` opens with two extras. Otherwise the preference is written as the
            // inverse of `isPrivacyAgreed`.
            com.syvivel.camera.R.id.sb_export_720p -> {
                if (!(UserSessionManager.hasActiveVip() || AppConfig.isVipDisabled())) {
                    binding.sbExport720p.setChecked(false)
                    val intent = Intent()
                    intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    intent.putExtra(StringDecoder.decode("", "") , StringDecoder.decode("", ""))
                    intent.setClass(this, VipActivity::class.java)
                    startActivity(intent)
                } else {
                    PreferenceStore.setBoolean(
                        StringDecoder.decode("", ""),
                        !viewModel.isPrivacyAgreed
                    )
                }
                // The tracked action is read back from the preference after the branch above, with
                // false as the default.
                val action: String =
                    if (PreferenceStore.getBoolean(StringDecoder.decode("", ""), false)) StringDecoder.decode("", "") else StringDecoder.decode("", "");
                TrackHelper.trackClick(
                    StringDecoder.decode("", "")
                            + action + StringDecoder.decode("", "")
                )
            }

            // If the loader returns null, the safe call skips opening the privacy page.
            com.syvivel.camera.R.id.ll_privacy -> {
                // 隐私协议
                ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openPrivacyPolicy(this)
            }

            // Once the message is visible, further taps return early and the counter stops.
            // Starting from 5, the fifth tap brings it to 0 and shows device id, agreement type,
            // debug-build flag and network type, one per line.
            com.syvivel.camera.R.id.tv_toolbar_title -> {
                if (binding.tvHelpfulMsg.visibility == View.VISIBLE) {
                    return
                }
                debugTapCount--
                if (debugTapCount <= 0) {
                    binding.tvHelpfulMsg.visibility = View.VISIBLE
                    binding.tvHelpfulMsg.text =
                        (StringDecoder.decode("", "")
                                + AppConfig.getDeviceIdText(this)
                                + "\n"
                                + StringDecoder.decode("", "")
                                + AppConfig.getAgreementType()
                                + "\n"
                                + StringDecoder.decode("", "")
                                + AppConfig.isDebugBuild()
                                + "\n"
                                + StringDecoder.decode("", "")
                                + DeviceInfo.getNetworkType(this)
                                + "\n"
                                + StringDecoder.decode("", ""))
                }
            }

            // Opens the web page whose URL extra is built from the current agreement type; the
            // auto-renewal branch below does the same with the type-8 URL.
            com.syvivel.camera.R.id.ll_payment_agreement -> {
                val intent: Intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""), AppUrls.getAgreementUrlType7(
                        AppConfig.getAgreementType()
                    )
                )
                startActivity(intent)
            }
            com.syvivel.camera.R.id.ll_auto_renewal_agreement -> {
                val intent: Intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""), AppUrls.getAgreementUrlType8(
                        AppConfig.getAgreementType()
                    )
                )
                startActivity(intent)
            }
            // Like the privacy row, nothing opens if no `AgreementNavigator` is loaded.
            com.syvivel.camera.R.id.ll_user_protocol -> {
                ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openUserProtocol(this)
            }
            // Asks for confirmation first. Confirming shows a loading dialog and calls
            // `viewModel.logout`; the `loginStateLiveData` observer closes the screen once it
            // emits.
            com.syvivel.camera.R.id.btn_logout ->{
                showAlertDialog(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    DialogInterface.OnClickListener { dialog, which ->
                        showLoadingDialog()
                        viewModel.logout(this)
                    },
                    StringDecoder.decode("", ""),
                    null
                )
                TrackHelper.trackClick(StringDecoder.decode("", ""));
            }
        }
    }
    /**
     * `open` true asks the app context to run its own version check; false only dismisses the
     * version dialog.
     */
    override fun onUpdateDialogAction(open: Boolean) {
        if (open) {
            AppContext.getDefault().checkVersion()
        } else {
            // 点击取消 关闭弹窗
            versionDialog?.dismiss()
        }
    }

    /**
     * Returns with a toast while `UpdateApkService` is running, so a second download is never
     * started from here. It proceeds only when the response has a non-empty `downUrl`, and
     * `forceUpdate` is true only when config `forceUpdate` equals 1.
     */
    override fun startApkUpdate() {
        /**
         * 判断是否在执行下载更新服务，不进行重复调用
         */
        if (RunningServiceHelper.isServiceRunning(UpdateApkService::class.java)) {
            ToastUtils.showShort(StringDecoder.decode("", ""));
            return;
        }

        if (viewModel.checkVersionResponse != null && !StringCheckUtils.isEmpty(
                viewModel.checkVersionResponse?.config?.downUrl
            )
        ) {
            val response = viewModel.checkVersionResponse
            if (response != null) {
                //是否强制更新
                val forceUpdate =
                    response.config.forceUpdate == 1
                //更新APK的文件MD5值
                val apkMd5 = response.config.apkMd5

                //判断本地是否已经存在APK文件，如存在，进行文件存在性验证（md5、文件是否是一个完整的数据文件）
                val destApkPath: String = FileUtils.getApkPath(response.config.versionName!!)
                val localCacheFile = File(destApkPath)
                // A cached APK at the path for `versionName` is reused only when the server MD5 is
                // non-empty, the file exists, and its MD5 with newlines removed equals the server
                // value exactly, case included. Then it is installed and the method returns
                // without downloading.
                if (!TextUtils.isEmpty(apkMd5) && localCacheFile.exists()) {
                    val localMd5Value: String = FileHasher.md5(localCacheFile)!!
                    val newLocalMd5Value  = localMd5Value.replace("\n", "");

                    if (apkMd5.equals(newLocalMd5Value)) {
                        FileUtils.installApk(this, destApkPath)
                        if (!forceUpdate) {
                            // 强制更新不关闭版本提示框
                            versionDialog?.dismiss()
                        }
                        return
                    }
                }
                //本地不存在或者已存在的包验证异常，进行服务器下载更新
                ToastUtils.showShort(StringDecoder.decode("", ""))
                // Otherwise the service receives the download URL, the expected MD5 and the same
                // destination path the cache check used. For a forced update the version dialog is
                // left open.
                val intent = Intent(this, UpdateApkService::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    response.config.downUrl
                )
                intent.putExtra(StringDecoder.decode("", ""), apkMd5)
                intent.putExtra(
                    StringDecoder.decode("", "") , FileUtils.getApkPath(
                        viewModel.checkVersionResponse!!.config.versionName!!
                    )
                )
                startService(intent)
                if (!forceUpdate) {
                    // 强制更新不关闭版本提示框
                    versionDialog?.dismiss()
                }
            }
        } else {
            // Reached when there is no response or `downUrl` is empty; the dialog is simply
            // dismissed.
            versionDialog?.dismiss()
        }
    }
}
