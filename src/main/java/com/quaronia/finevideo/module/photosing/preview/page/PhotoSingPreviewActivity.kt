/*
 * Shows a generated result file and lets the user save it, share it or set it as wallpaper.
 * showPreview plays the path with the lifecycle-bound player when launchedFromExternal is set, and
 * otherwise loads it into ivCover as an image. Each button calls an export method on
 * PhotoSingPreviewVM, and the save-result LiveData hands completion back to handleExportResult,
 * which branches on viewModel.exportType. When ads are enabled and the user has no active VIP,
 * saving goes through a rewarded ad whose success callback runs saveWithoutAd. Leaving without a
 * public output file first shows a retain dialog.
 */
package com.quaronia.finevideo.module.photosing.preview.page

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityPhotoSingPreviewBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.newuser.NewUserCashMakeRewardDialog
import com.quaronia.finevideo.module.photosing.preview.vm.PhotoSingPreviewVM
import com.quaronia.finevideo.module.preview.TemplatePreviewRetainDialog
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewShareDialog
import com.quaronia.finevideo.utils.FileUtils
import unnamed.AdConfigHelper
import unnamed.AppLogger
import unnamed.AppSettings
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.ShareHelper
import unnamed.StringCipher
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.WallpaperCallback
import unnamed.WallpaperHelper
import unnamed.ToastUtils2

/**
 * Photo-sing preview page.
 */
class PhotoSingPreviewActivity : BaseVBActivity<ActivityPhotoSingPreviewBinding, PhotoSingPreviewVM>(),
    View.OnClickListener, TemplatePreviewShareDialog.ShareCallback {

    /**
     * Created on first access. Every use of it (initData, initListener, onSaveClicked) sits behind
     * the ad-enabled, non-VIP check, so other users never build it.
     */
    private val saveAdHelper by lazy {
        NiceAdHelper(this, StringCipher.decode("", ""))
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set when a share channel other than 2008 is chosen. onResume clears it once the public
     * output file exists, so the follow-up export runs at most once per share.
     */
    private var sharePending = false
    /**
     * Lazy, so showPreview always registers the same instance; LifecycleRegistry ignores an
     * observer that is already added. Resume and pause act only while canResumePlayback() returns
     * non-null, but ON_DESTROY releases the player unconditionally.
     */
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    binding.cvvVideo.takeIf { viewModel.canResumePlayback() != null }?.apply {
                        resume()
                        setCanPlay(true)
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    if (viewModel.canResumePlayback() != null) {
                        if (binding.cvvVideo.isPlaying()) {
                            binding.cvvVideo.pause()
                        }
                        binding.cvvVideo.setCanPlay(false)
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    binding.cvvVideo.release()
                }

                else -> Unit
            }
        }
    }

    /**
     * External launches get the unmuted, auto-playing player with ivCover hidden. Other launches
     * load the path as an image and hide the player, so the lifecycle observer is never attached
     * and playback calls never run.
     */
    private fun showPreview(path: String) {
        if (viewModel.launchedFromExternal) {
            lifecycle.addObserver(playerLifecycleObserver)
            binding.cvvVideo.setMuteMode(false)
            binding.cvvVideo.setDataSource(path)
            binding.cvvVideo.setAutoPlay(true)
            binding.ivCover.visibility = View.GONE
            binding.cvvVideo.visibility = View.VISIBLE
        } else {
            GlideImageLoader.loadDefaultPlaceholder(this@PhotoSingPreviewActivity, path, binding.ivCover)
            binding.ivCover.visibility = View.VISIBLE
            binding.cvvVideo.visibility = View.GONE
        }
    }

    /**
     * Called for error LiveData messages. The toast uses the application context, so it can still
     * appear after finish() tears this activity down.
     */
    private fun saveAndFinish(message: String) {
        ToastUtils2.showToast(message, AppContext.context)
        finish()
    }

    /**
     * A null or false result returns at once, so only a finished export moves on. For example,
     * with exportType SHARE and a true result, the share dialog opens and channel handling
     * continues in onShareChannelSelected.
     */
    private fun handleExportResult(exported: Boolean?) {
        if (exported != true) {
            return
        }
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                ToastUtils2.showToast(StringCipher.decode("", ""), AppContext.context)
                handleExportType()
            }

            FaceMakingExportType.SHARE -> {
                TemplatePreviewShareDialog(this, this).show()
            }

            // The route is opened only when canSetWallpaper returns true; otherwise just the
            // pending flag is stored. applyWallpaper runs in both cases and reports through
            // finishSetWallpaper.
            FaceMakingExportType.SET_WALLPAPER -> {
                if (WallpaperHelper.canSetWallpaper(this)) {
                    ARouter.getInstance()
                        .build(StringCipher.decode("", ""))
                        .withString(StringCipher.decode("", ""), AdProductIdConst.productId)
                        .navigation()
                } else {
                    AppSettings.setWallpaperPending(true)
                }
                WallpaperHelper.applyWallpaper(
                    viewModel.privateOutputPath,
                    showResult = true,
                    activity = this@PhotoSingPreviewActivity,
                    object : WallpaperCallback {
                        override fun onResult(result: Boolean) {
                            finishSetWallpaper(result)
                        }
                    }
                )
            }

            // Skips applyWallpaper entirely and reports success straight away.
            FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW -> {
                finishSetWallpaper(true)
            }

            else -> Unit
        }
    }

    /**
     * loadFromIntent must run first, because the save label, the tracking calls and later
     * showPreview all read launchedFromExternal and targetDir, which it fills in.
     */
    override fun initData() {
        viewModel.loadFromIntent(intent)
        viewModel.addPreviewCount()
        viewModel.resetPendingState()
        binding.tvSave.text = if (viewModel.launchedFromExternal) StringCipher.decode("", "") else StringCipher.decode("", "")
        TrackHelper.trackEffectEvent(viewModel.targetDir, "", TrackHelper.getTrackInfo())
        TrackHelper.getTrackInfo()?.let { info ->
            TrackHelper.trackWithInfo(eventId = StringCipher.decode("", ""), trackInfo = info)
        }
        // Starts preloading the rewarded ad here so it can be ready when save is tapped. It also
        // shows the limit tip and puts an ad icon, with 2dp padding, to the left of the save text.
        if (AdConfigHelper.isAdEnabled() && !UserSessionManager.hasActiveVip()) {
            saveAdHelper.startLoading()
            binding.tvSaveLimitedTip.visibility = View.VISIBLE
            // 给"点击保存"按钮添加広告图标
            binding.tvSave.compoundDrawablePadding = DensityUtils.dpToPx(2, binding.tvSave.context)
            binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_dialog_template_preview_retain_watch_ad_save, 0, 0, 0)
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvSetWallpaper.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        // These three observers carry the view model's output. The preview path goes to
        // showPreview, errors close the page, and save results drive handleExportResult.
        viewModel.getPreviewPathLive().observe(this) { path ->
            showPreview(path)
        }
        viewModel.getErrorLive().observe(this) { message ->
            saveAndFinish(message)
        }
        viewModel.getSaveResult().observe(this) { exported ->
            handleExportResult(exported)
        }

        // Registered under the same condition as startLoading in initData. If the ad does not
        // succeed, the helper clears its state and starts a fresh load, so the next tap has an ad
        // to show. A successful ad runs the real export.
        if (AdConfigHelper.isAdEnabled() && !UserSessionManager.hasActiveVip()) {
            saveAdHelper.setOnResult { success ->
                if (success) {
                    saveWithoutAd()
                } else {
                    saveAdHelper.clearLoading()
                    saveAdHelper.startLoading()
                }
            }

            saveAdHelper.setOnFailed {
                saveAdHelper.dismissAllTips()
            }

            saveAdHelper.setOnClosed {
                checkShowInteractiveAd()
            }
        }
        viewModel.getRewardLive().observe(this) { reward ->
            NewUserCashMakeRewardDialog(this, reward).show()
        }
        // Called after getRewardLive is observed, so a reward posted by this check already has an
        // observer to open the dialog.
        viewModel.checkNewUserCashDialog()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Runs when the rewarded ad closes, and only if isMaterialUnlocked is true. It attaches to the
     * top activity, which need not be this one, and destroys the helper once its result callback
     * fires.
     */
    private fun checkShowInteractiveAd() {
        if (!UserSessionManager.isMaterialUnlocked()) return
        val activity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(activity, StringCipher.decode("", ""))
        AppLogger.log(StringCipher.decode("", ""), StringCipher.decode("", "") + activity)
        helper.show {
            true
        }

        helper.resultCallback = {
            helper.destroy()
        }
    }

    /**
     * Shared by the ad-success path and the no-ad path. Completion arrives later through
     * getSaveResult into handleExportResult.
     */
    private fun saveWithoutAd() {
        viewModel.trackClick(StringCipher.decode("", ""))
        TrackHelper.getTrackInfo()?.let { info ->
            TrackHelper.trackWithInfo(eventId = StringCipher.decode("", ""), trackInfo = info, null)
        }
        viewModel.exportToGallery()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The extra is copied into materialLocked only when present, so a result without it leaves
        // the current value unchanged.
        data?.let { safeData ->
            if (safeData.hasExtra(StringCipher.decode("", ""))) {
                viewModel.materialLocked = safeData.getBooleanExtra(StringCipher.decode("", ""), false)
            }
        }
        // With RESULT_OK, each request code re-runs one export: 1003 runs the wallpaper preview,
        // 1037 the gallery save and 1038 the share export. Any other code or result changes
        // nothing beyond the flag above.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            viewModel.exportWallpaperPreview()
        } else if (requestCode == 1037 && resultCode == Activity.RESULT_OK) {
            viewModel.exportToGallery()
        } else if (requestCode == 1038 && resultCode == Activity.RESULT_OK) {
            viewModel.exportForShare()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.syvivel.camera.R.id.iv_back -> {
                onBackPressedSupport()
                viewModel.trackClick(StringCipher.decode("", ""))
                TrackHelper.getTrackInfo()?.let { info ->
                    TrackHelper.trackWithInfo(eventId = StringCipher.decode("", ""), trackInfo = info, null)
                }
            }

            binding.tvSave.id -> {
                // Once the save result is true, further taps only show a toast, so the file is not
                // exported a second time.
                if (viewModel.getSaveResult().value == true) {
                    ToastUtils2.showToast(StringCipher.decode("", ""), this@PhotoSingPreviewActivity)
                } else {
                    onSaveClicked()
                }
            }

            binding.tvSetWallpaper.id -> {
                viewModel.exportAsWallpaper()
                viewModel.trackClick(StringCipher.decode("", ""))
                TrackHelper.getTrackInfo()?.let { info ->
                    TrackHelper.trackWithInfo(eventId = StringCipher.decode("", ""), trackInfo = info, null)
                }
            }

            R.id.tv_share -> {
                viewModel.trackClick(StringCipher.decode("", ""))
                TrackHelper.getTrackInfo()?.let { info ->
                    TrackHelper.trackWithInfo(eventId = StringCipher.decode("", ""), trackInfo = info, null)
                }
                viewModel.exportForShare()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // exportEnabled stays false from onPause until the next onResume sets it back.
        viewModel.exportEnabled = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.exportEnabled = true
        // Returning from the share app is not enough on its own; the public output file must also
        // exist. If it does not yet exist, sharePending stays set and the check repeats on the
        // next resume.
        if (sharePending && FileUtils.exists(viewModel.publicOutputPath)) {
            sharePending = false
            AppSettings.setDownloadPending(false)
            handleExportType()
        }
    }

    /**
     * The showAd callback only shows a toast. The save itself runs from the setOnResult handler
     * registered in initListener.
     */
    private fun onSaveClicked() {
        // 检查是否需要显示广告
        if (AdConfigHelper.isAdEnabled() && !UserSessionManager.hasActiveVip()) {
            saveAdHelper.showAd { success ->
                if (success) {
                    ToastUtils2.showToast(StringCipher.decode("", ""), this@PhotoSingPreviewActivity)
                } else {
                    ToastUtils2.showToast(StringCipher.decode("", ""), this@PhotoSingPreviewActivity)
                }
                true
            }
        } else {
            saveWithoutAd()
        }
    }

    /**
     * On success it records the wallpaper against targetDir, clears the download-pending flag and
     * calls handleExportType, which acts only for the STORE_TO_DCIM and SHARE types.
     */
    private fun finishSetWallpaper(result: Boolean) {
        if (result) {
            ToastUtils2.showToast(StringCipher.decode("", ""), AppContext.context)
            TrackHelper.addWallpaperRecord(viewModel.targetDir)
            AppSettings.setDownloadPending(false)
            handleExportType()
        } else {
            ToastUtils2.showToast(StringCipher.decode("", ""), AppContext.context)
        }
    }

    override fun onShareChannelSelected(channel: Int) {
        AppSettings.setShareFlag(true)
        shareTo(channel, viewModel.publicOutputPath)
        // Channel 2008 opens a chooser and is left out, so it never triggers the follow-up export
        // in onResume.
        sharePending = channel != 2008
    }

    /**
     * launchedFromExternal selects a different ShareHelper method for most channels. Every channel
     * except 2008 also logs an effect event, and unknown channel values do nothing.
     */
    private fun shareTo(channel: Int, path: String) {
        when (channel) {
            2008 -> {
                val title = getString(R.string.text_share_video)
                if (viewModel.launchedFromExternal) {
                    ShareHelper.shareFileToChooser(this@PhotoSingPreviewActivity, path, title)
                } else {
                    ShareHelper.shareFileAsImage(this@PhotoSingPreviewActivity, path, title)
                }
            }

            2001 -> {
                val title = getString(R.string.text_share_video)
                if (viewModel.launchedFromExternal) {
                    ShareHelper.shareFileToWeChat(this@PhotoSingPreviewActivity, path, title)
                } else {
                    ShareHelper.shareFileToWeChatFriends(this@PhotoSingPreviewActivity, path, title)
                }
                viewModel.trackEffectEvent(StringCipher.decode("", ""))
            }

            2002 -> {
                if (viewModel.launchedFromExternal) {
                    ShareHelper.launchWeChat(this@PhotoSingPreviewActivity)
                } else {
                    val title = getString(R.string.text_share_video)
                    ShareHelper.shareFileToWeChatEmoji(this@PhotoSingPreviewActivity, path, title)
                }
                viewModel.trackEffectEvent(StringCipher.decode("", ""))
            }

            2003 -> {
                if (viewModel.launchedFromExternal) {
                    val title = getString(R.string.text_share_video)
                    ShareHelper.shareFileToFriends(this@PhotoSingPreviewActivity, path, title)
                } else {
                    val title = getString(R.string.text_share_video)
                    ShareHelper.shareFileToQq(this@PhotoSingPreviewActivity, path, title)
                }
                viewModel.trackEffectEvent(StringCipher.decode("", ""))
            }

            2004 -> {
                val title = getString(R.string.text_share_video)
                ShareHelper.shareFileToQzoneChannel(this@PhotoSingPreviewActivity, path, title)
                viewModel.trackEffectEvent(StringCipher.decode("", ""))
            }

            2005 -> {
                if (viewModel.launchedFromExternal) {
                    val title = getString(R.string.text_share_video)
                    ShareHelper.shareFileToQqChannel(this@PhotoSingPreviewActivity, path, title)
                } else {
                    val title = getString(R.string.text_share_video)
                    ShareHelper.shareFileToQzone(this@PhotoSingPreviewActivity, path, title)
                }
                viewModel.trackEffectEvent(StringCipher.decode("", ""))
            }

            else -> Unit
        }
    }

    /**
     * Maps the export type to an exportToPath call, and SHARE also shows a toast first. Every
     * other type falls through and does nothing.
     */
    private fun handleExportType() {
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                // DCIM 保存
                viewModel.exportToPath(StringCipher.decode("", ""))
            }

            FaceMakingExportType.SHARE -> {
                // 分享导出
                ToastUtils2.showToast(StringCipher.decode("", ""), AppContext.context)
                viewModel.exportToPath(StringCipher.decode("", ""))
            }

            else -> Unit
        }
    }

    override fun onBackPressedSupport() {
        // The retain dialog appears only when ads are on, the user has no VIP and no public output
        // file exists yet. The early return keeps the page open while the dialog is shown.
        if (AdConfigHelper.isAdEnabled() && !UserSessionManager.hasActiveVip() && !viewModel.hasPublicOutputFile()) {
            TemplatePreviewRetainDialog(
                context = this,
                onGiveUpClicked = {
                    val intent = Intent()
                    intent.putExtra(StringCipher.decode("", ""), true)
                    setResult(Activity.RESULT_CANCELED, intent)
                    super.onBackPressedSupport()
                },
                onSaveClicked = {
                    // 保留在页面，触发保存流程
                    onSaveClicked()
                },
            ).showPopupWindow()
            return
        }
        super.onBackPressedSupport()
    }

    companion object {
        @JvmField
        val TAG_MAIN = StringCipher.decode("", "")

        @JvmField
        val TAG_SECONDARY = StringCipher.decode("", "")

        @JvmField
        val TAG_TERTIARY = StringCipher.decode("", "")
        /**
         * Launches for a result, so the caller's onActivityResult sees the RESULT_CANCELED extra
         * set when the user gives up. requireLockEffect defaults to false, but requestCode comes
         * after it with no default, so skipping the flag means passing requestCode by name.
         */
        fun start(
            activity: Activity,
            previewPath: String,
            launchedFromExternal: Boolean,
            requireLockEffect: Boolean = false,
            requestCode: Int
        ) {
            Intent(activity, PhotoSingPreviewActivity::class.java).run {
                putExtra(StringCipher.decode("", ""), previewPath)
                putExtra(StringCipher.decode("", ""), launchedFromExternal)
                putExtra(StringCipher.decode("", ""), requireLockEffect)
                activity.startActivityForResult(this, requestCode)
            }
        }
    }

}
