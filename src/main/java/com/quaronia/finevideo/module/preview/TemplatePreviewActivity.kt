/*
 * Shows a finished template result, as a video player in the edit flow or as a cover image
 * otherwise, and lets the user save it to the gallery, set it as wallpaper or share it. When ads
 * are enabled and the user has no active VIP, saving is gated behind a rewarded ad. initData and
 * initListener load the intent into TemplatePreviewVM and subscribe to its LiveData, so the view
 * model drives the screen through previewPath, saveResult, errorMessage and rewardPath. A true
 * saveResult is routed by viewModel.exportType in handleExportType. Most successful paths end in
 * navigateToCompleted, which opens CompletedActivity and finishes this screen.
 */
package com.quaronia.finevideo.module.preview

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityTemplatePreviewBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.newuser.NewUserCashMakeRewardDialog
import com.quaronia.finevideo.module.preview.vm.TemplatePreviewVM
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewShareDialog
import com.quaronia.finevideo.utils.FileUtils
import unnamed.AdConfigHelper
import unnamed.AppLogger
import unnamed.AppSettings
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.ToastHelper
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.WallpaperCallback
import unnamed.WallpaperHelper

class TemplatePreviewActivity : BaseVBActivity<ActivityTemplatePreviewBinding, TemplatePreviewVM>(), View.OnClickListener,
    TemplatePreviewShareDialog.ShareCallback {

    /** 导出保存广告 Helper */
    private val saveAdHelper by lazy {
        // Lazy, so the helper is only built when first touched; every use in this class sits
        // inside an ads-enabled, no-VIP branch.
        NiceAdHelper(this, StringDecoder.decode("", ""))
    }

    private var countDownTimer : CountDownTimer? = null

    /**
     * Set by onShareChannelSelected. While true, onResume treats the existence of the public
     * export file as the end of sharing and moves on to the completed screen.
     */
    private var shouldRefreshOnResume = false

    override fun initData() {
        // Runs before the isFromEditFlag check below that picks the save button label, and before
        // the tracking calls that read pageId.
        viewModel.loadFromIntent(intent)
        viewModel.addExposureNum()
        viewModel.clearCache()
        binding.tvSave.text = if (viewModel.isFromEditFlag()) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        // 预览页埋点
        TrackHelper.setPageInfo(viewModel.pageId, "", TrackHelper.currentTrackInfo())
        TrackHelper.currentTrackInfo()?.let {
            TrackHelper.trackEvent(StringDecoder.decode("", ""), it)
        }

        // 按配置状态初始化广告按钮
        if (AdConfigHelper.isAdEnabled() && !UserSessionManager.hasActiveVip()) {
            saveAdHelper.cacheHeaderReward()
            saveAdHelper.clearLoading()
            binding.tvSaveLimitedTip.visibility = View.VISIBLE
            binding.tvSave.compoundDrawablePadding = DensityUtils.dp2px(2, binding.tvSave.context)
            binding.tvSave.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_dialog_template_preview_retain_watch_ad_save, 0, 0, 0
            )
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvSetWallpaper.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)
        // previewPath chooses video or image, and saveResult feeds handleExportType. An
        // errorMessage value is shown as a toast before the screen closes.
        viewModel.previewPath.observe(this) { bindPreviewMedia(it) }
        viewModel.errorMessage.observe(this) { handleSavedPath(it) }
        viewModel.saveResult.observe(this) { handleExportType(it) }

        // 开启广告时注册保存广告的回调
        if (AdConfigHelper.isAdEnabled() && !UserSessionManager.hasActiveVip()) {
            // 保存广告奖励结果回调
            saveAdHelper.setOnResult { isSuccess ->
                if (isSuccess) {
                    // A granted reward saves straight to the gallery without showing the ad again.
                    saveVideoDirect()
                } else {
                    // On a refused reward the tip is shown and the loading state is cleared, so
                    // the save button can be tried again.
                    saveAdHelper.showTip()
                    saveAdHelper.clearLoading()
                }
            }
            // 广告失败
            saveAdHelper.setOnFailed {
                saveAdHelper.showDefaultPrompt()
            }
            // 广告关闭后检查是否展示互动广告
            saveAdHelper.setOnClosed {
                // Runs after the reward ad closes, possibly once this screen has already moved on
                // after the save.
                checkShowInteractiveAd()
            }
        }

        viewModel.rewardPath.observe(this) { showNewUserRewardDialog(it) }
        // Checked after the rewardPath observer is attached; a path the view model posts opens
        // NewUserCashMakeRewardDialog.
        viewModel.checkNewUserCashReward()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /** 满足条件时在顶部 Activity 上展示互动广告 */
    private fun checkShowInteractiveAd() {
        // Shows nothing unless materials are unlocked.
        if (!UserSessionManager.isMaterialUnlocked()) return
        // Uses the top activity rather than this one, so the ad attaches to whichever screen is in
        // front when the reward ad closes.
        val activity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(activity, StringDecoder.decode("", ""))
        AppLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + activity)
        helper.show { true }
        // Each call builds a new helper, which is destroyed once its result arrives.
        helper.resultCallback = {
            helper.destroy()
        }
    }

    /**
     * Reached after a granted reward or directly when ads are off. The save result comes back
     * asynchronously through saveResult and handleExportType.
     */
    private fun saveVideoDirect() {
        viewModel.reportEvent(StringDecoder.decode("", ""))
        TrackHelper.currentTrackInfo()?.let {
            TrackHelper.trackEvent(StringDecoder.decode("", ""), it, null)
        }
        viewModel.saveToDcim()
    }

    /**
     * The boolean extra updates isFreeUsed whenever present, whatever the request code or result.
     * Request codes 1003, 1037 and 1038 with RESULT_OK then re-run wallpaper, save or share in the
     * view model. Any other code, or a non-OK result, only updates isFreeUsed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.let {
            if (it.hasExtra(StringDecoder.decode("", ""))) {
                viewModel.isFreeUsed = it.getBooleanExtra(StringDecoder.decode("", ""), false)
            }
        }
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            viewModel.setWallpaperWithPreview()
        } else if (requestCode == 1037 && resultCode == RESULT_OK) {
            viewModel.saveToDcim()
        } else if (requestCode == 1038 && resultCode == RESULT_OK) {
            viewModel.share()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Goes through onBackPressedSupport, which may show the retain dialog instead of
            // leaving; the back event is reported either way.
            com.syvivel.camera.R.id.iv_back -> {
                onBackPressedSupport()
                viewModel.reportEvent(StringDecoder.decode("", ""))
                TrackHelper.currentTrackInfo()?.let {
                    TrackHelper.trackEvent(StringDecoder.decode("", ""), it, null)
                }
            }
            binding.tvSave.id -> onSaveClicked()
            R.id.tv_set_wallpaper -> {
                // Only starts the action in the view model. This screen reacts when saveResult
                // emits true, through handleExportType.
                viewModel.setAsWallpaper()
                viewModel.reportEvent(StringDecoder.decode("", ""))
                TrackHelper.currentTrackInfo()?.let {
                    TrackHelper.trackEvent(StringDecoder.decode("", ""), it, null)
                }
            }
            R.id.tv_share -> {
                viewModel.reportEvent(StringDecoder.decode("", ""))
                TrackHelper.currentTrackInfo()?.let {
                    TrackHelper.trackEvent(StringDecoder.decode("", ""), it, null)
                }
                // The channel dialog is not opened here; handleExportType opens it for exportType
                // SHARE.
                viewModel.share()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    private fun onSaveClicked() {
        if (AdConfigHelper.isAdEnabled() && !UserSessionManager.hasActiveVip()) {
            // With ads on, the button only shows the reward ad and this lambda only toasts. The
            // save itself happens in the setOnResult callback registered in initListener.
            saveAdHelper.showAd { isSuccess ->
                if (isSuccess) {
                    ToastHelper.show(StringDecoder.decode("", ""), this)
                } else {
                    ToastHelper.show(StringDecoder.decode("", ""), this)
                }
                true
            }
        } else {
            saveVideoDirect()
        }
    }

    /**
     * 随生命周期控制视频播放
     */
    private val playerLifecycleObserver by lazy {
        // Added to the lifecycle only by bindPreviewMedia in the edit flow. Resume starts playback
        // and allows play, and pause pauses if playing and blocks play; both act only when
        // faceMakingInfo is non-null. Destroy releases the player unconditionally.
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    binding.cvvVideo.release()
                }
                Lifecycle.Event.ON_RESUME -> {
                    binding.cvvVideo.takeIf { viewModel.faceMakingInfo != null }
                        ?.startPlay()
                    binding.cvvVideo.takeIf { viewModel.faceMakingInfo != null }
                        ?.setCanPlay(true)
                }
                Lifecycle.Event.ON_PAUSE -> {
                    binding.cvvVideo.takeIf { viewModel.faceMakingInfo != null }?.apply {
                        takeIf { isPlaying() }?.pausePlay()
                        setCanPlay(false)
                    }
                }
                else -> {}
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // isEnabled follows foreground state: false while paused, true again in onResume.
        viewModel.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.isEnabled = true
        // For example, after picking any share channel other than 2008 and coming back from the
        // share target: if the public file exists, the pending export flag is cleared and the
        // screen navigates on. If the file is missing, the user stays here.
        if (shouldRefreshOnResume && FileUtils.isFileExists(viewModel.getPublicPath())) {
            AppSettings.setPendingExport(false)
            navigateToCompleted()
        }
    }

    /**
     * 根据预览类型展示视频或封面图
     */
    private fun bindPreviewMedia(path: String) {
        if (viewModel.isFromEditFlag()) {
            // Adding the same lazy instance again on a second previewPath emission is ignored by
            // the lifecycle registry. Adding it while already resumed dispatches ON_RESUME at
            // once, which starts playback.
            lifecycle.addObserver(playerLifecycleObserver)
            binding.cvvVideo.setMuteMode(false)
            binding.cvvVideo.videoPath = path
            binding.cvvVideo.setAutoPlay(true)
            binding.ivCover.isVisible = false
            binding.cvvVideo.isVisible = true
        } else {
            // The non-edit flow shows a still image through the placeholder loader, and the player
            // stays hidden.
            GlideImageLoader.loadDefaultPlaceholder(this, path, binding.ivCover)
            binding.ivCover.isVisible = true
            binding.cvvVideo.isVisible = false
        }
    }

    /**
     * Handles errorMessage: the string is shown as-is with the application context, so the toast
     * outlives finish.
     */
    private fun handleSavedPath(path: String) {
        ToastHelper.show(path, AppContext.appContext)
        finish()
    }

    /**
     * On success it shows a toast, reports the page id, clears the pending export and navigates
     * on. On failure it only shows a toast and keeps the screen open.
     */
    private fun handleWallpaperResult(success: Boolean) {
        if (success) {
            ToastHelper.show(StringDecoder.decode("", ""), AppContext.appContext)
            TrackHelper.reportPageId(viewModel.pageId)
            AppSettings.setPendingExport(false)
            navigateToCompleted()
        } else {
            ToastHelper.show(StringDecoder.decode("", ""), AppContext.appContext)
        }
    }

    /**
     * A false result is ignored; a true one is dispatched on the export type the view model
     * recorded.
     */
    private fun handleExportType(saved: Boolean) {
        if (!saved) return
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                ToastHelper.show(StringDecoder.decode("", ""), AppContext.appContext)
                navigateToCompleted()
            }
            FaceMakingExportType.SHARE -> {
                TemplatePreviewShareDialog(this, this).showDialog()
            }
            FaceMakingExportType.SET_WALLPAPER -> {
                // If setting the wallpaper is allowed, a route opens with the ad product id;
                // otherwise wallpaper is marked pending. In both cases applyWallpaper then runs on
                // the private path and reports back to handleWallpaperResult.
                if (WallpaperHelper.canSetWallpaper(this)) {
                    ARouter.getInstance()
                        .build(StringDecoder.decode("", ""))
                        .withString(StringDecoder.decode("", ""), AdProductIdConst.productId())
                        .navigation()
                } else {
                    AppSettings.setWallpaperPending(true)
                }
                WallpaperHelper.applyWallpaper(
                    viewModel.getPrivatePath(),
                    true,
                    this,
                    WallpaperCallback { success -> handleWallpaperResult(success) }
                )
            }
            FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW -> {
                // Treated as already applied, so it goes straight to the success path without
                // calling applyWallpaper.
                handleWallpaperResult(true)
            }
            else -> {}
        }
    }

    /**
     * 按分享渠道分发分享动作。
     */
    private fun shareToPlatform(channelId: Int, resultPath: String) {
        // Maps a channel id to a ShareHelper call; most branches pick the method by
        // isFromEditFlag. 2004 ignores the flag, and 2008 sends no tracking event. Unknown ids do
        // nothing. The 2002 edit branch only launches the app and does not pass resultPath.
        when (channelId) {
            2001 -> {
                val shareTitle = getString(R.string.text_share_video)
                if (viewModel.isFromEditFlag()) {
                    ShareHelper.shareFileToWeChat(this, resultPath, shareTitle)
                } else {
                    ShareHelper.shareFileToWeChatFriends(this, resultPath, shareTitle)
                }
                viewModel.trackEvent(StringDecoder.decode("", ""))
            }
            2002 -> {
                if (viewModel.isFromEditFlag()) {
                    ShareHelper.launchWeChat(this)
                } else {
                    val shareTitle = getString(R.string.text_share_video)
                    ShareHelper.shareFileToWeChatEmoji(this, resultPath, shareTitle)
                }
                viewModel.trackEvent(StringDecoder.decode("", ""))
            }
            2003 -> {
                if (viewModel.isFromEditFlag()) {
                    val shareTitle = getString(R.string.text_share_video)
                    ShareHelper.shareFileToFriends(this, resultPath, shareTitle)
                } else {
                    val shareTitle = getString(R.string.text_share_video)
                    ShareHelper.shareFileToQq(this, resultPath, shareTitle)
                }
                viewModel.trackEvent(StringDecoder.decode("", ""))
            }
            2005 -> {
                if (viewModel.isFromEditFlag()) {
                    val shareTitle = getString(R.string.text_share_video)
                    ShareHelper.shareFileToQzone(this, resultPath, shareTitle)
                } else {
                    val shareTitle = getString(R.string.text_share_video)
                    ShareHelper.shareFileToQzoneChannel(this, resultPath, shareTitle)
                }
                viewModel.trackEvent(StringDecoder.decode("", ""))
            }
            2004 -> {
                val shareTitle = getString(R.string.text_share_video)
                ShareHelper.shareFileToQqChannel(this, resultPath, shareTitle)
                viewModel.trackEvent(StringDecoder.decode("", ""))
            }
            2008 -> {
                if (viewModel.isFromEditFlag()) {
                    val shareTitle = getString(R.string.text_share_video)
                    ShareHelper.shareFileToChooser(this, resultPath, shareTitle)
                } else {
                    val shareTitle = getString(R.string.text_share_video)
                    ShareHelper.shareFileAsImage(this, resultPath, shareTitle)
                }
            }
            else -> {}
        }
    }

    /**
     * trackExport fires only for STORE_TO_DCIM and SHARE. CompletedActivity receives the info
     * JSON, the edit flag, free-use availability and isFreeUsed, which onActivityResult may have
     * updated. finish keeps back navigation from returning here.
     */
    private fun navigateToCompleted() {
        val resultInfo = viewModel.getInfoJson()
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                viewModel.trackExport(StringDecoder.decode("", ""))
            }
            FaceMakingExportType.SHARE -> {
                viewModel.trackExport(StringDecoder.decode("", ""))
            }
            else -> {
            }
        }
        CompletedActivity.start(
            this,
            resultInfo,
            viewModel.isFromEditFlag(),
            viewModel.isFreeUseAvailable(),
            viewModel.isFreeUsed
        )
        finish()
    }

    /** 选择分享渠道后执行分享 */
    override fun onShareChannelSelected(channelId: Int) {
        // Marks the share as pending before dispatching it to the public copy of the export.
        AppSettings.setSharePending(true)
        shareToPlatform(channelId, viewModel.getPublicPath())
        // Channel 2008 leaves the flag false, so returning from it does not auto-navigate. A later
        // selection overwrites the flag either way.
        shouldRefreshOnResume = channelId != 2008
    }

    /** 模版预览挽留弹窗：可直接返回，或继续保存 */
    override fun onBackPressedSupport() {
        // Behind the ad gate, back shows the retain dialog and returns. Its first action sets
        // RESULT_CANCELED with a true extra and leaves; its second runs onSaveClicked. Without the
        // gate, back leaves without setting a result here.
        if (AdConfigHelper.isAdEnabled() && !UserSessionManager.hasActiveVip()) {
            TemplatePreviewRetainDialog(
                this,
                {
                    val resultIntent = Intent().apply {
                        putExtra(StringDecoder.decode("", ""), true)
                    }
                    setResult(RESULT_CANCELED, resultIntent)
                    // Calls the base implementation, so leaving from the dialog does not reopen
                    // it.
                    super.onBackPressedSupport()
                },
                {
                    onSaveClicked()
                }
            ).showPopupWindow()
            return
        }
        super.onBackPressedSupport()
    }

    /**
     * 展示新人现金奖励弹窗。
     */
    private fun showNewUserRewardDialog(rewardPath: String) {
        NewUserCashMakeRewardDialog(this, rewardPath).showDialog()
    }

    companion object {
        @JvmField
        val EXTRA_PREVIEW_PATH = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_FROM_EDIT = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_FREE_USED = StringDecoder.decode("", "")

        /**
         * Launched for a result that returns to the caller's onActivityResult with the caller's
         * requestCode. Because requestCode follows the defaulted isFreeUsed, callers that skip
         * isFreeUsed must pass requestCode by name.
         */
        fun start(
            activity: Activity,
            previewPath: String,
            fromEdit: Boolean,
            isFreeUsed: Boolean = false,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                Intent(activity, TemplatePreviewActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), previewPath)
                    putExtra(StringDecoder.decode("", ""), fromEdit)
                    putExtra(StringDecoder.decode("", ""), isFreeUsed)
                },
                requestCode
            )
        }
    }
}
