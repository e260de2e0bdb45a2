/*
 * Shows the result screen after a video is made. initFromIntent loads the launch extras into the
 * view model. The screen then plays the public output in a lifecycle-bound player (share mode) or
 * shows it as a cover image, and it fills a compact recommendation list. One onClick handler
 * routes back, home, wallpaper, watermark removal and the share buttons, and most of these paths
 * report an export to the view model. Interstitial ads are requested from refreshCompletedTips
 * during initData and again from onResume; the view model's private mode and AppSettings'
 * pending-interstitial flag gate both requests.
 */
package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityCompletedBinding
import com.quaronia.finevideo.module.completed.vm.CompletedVM
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.making.TemplateMakingActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.activity.SimpleActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.CenterToast
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AppLogger
import unnamed.AppSettings
import unnamed.ConnectivityUtils
import unnamed.DensityUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.PermissionManager
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.WallpaperCallback
import unnamed.WallpaperHelper

/**
 * Implements View.OnClickListener so every view registered in bindListeners and
 * initRemoveWatermarkButton shares the single onClick dispatcher.
 */
class CompletedActivity : BaseVBActivity<ActivityCompletedBinding, CompletedVM>(),
    View.OnClickListener {

    /**
     * Kept so the recommendation observer can push new items into the list; it stays null until
     * initRecommendList runs, which is why the observer calls it null-safely.
     */
    var videoListAdapter: VideoListAdapter? = null
    /**
     * Holds the interstitial loader from load until its callbacks run; each failure, error or
     * close destroys and clears it, and onDestroy destroys whatever is still held.
     */
    var adController: AdLoader3? = null
    /**
     * Lazy, so the observer is only built when share mode registers it, and the same instance is
     * handed to addObserver.
     */
    private val playerLifecycleObserver: LifecycleEventObserver by lazy {
        // Maps lifecycle events onto the player: destroy releases it, resume resumes it and pause
        // pauses it, so playback follows the screen without code in the activity's own onResume.
        LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                binding.videoView.release()
            } else if (event == Lifecycle.Event.ON_RESUME) {
                //处于界面则需要自动播放
                binding.videoView.resume()
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                //进入后台则暂停播放
                binding.videoView.pause()
            }
        }
    }

    override fun initStatusBar() {
        // Called by the base class to style the status bar; dark status text is turned off and
        // fitsSystemWindows keeps content below the bar.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(StringDecoder.decode("", ""))
            .fitsSystemWindows(true)
            .init()
    }

    override fun onClick(v: View?) {
        // Dispatches on the view id; a null view gives a null id, which matches no branch, so
        // nothing happens.
        when (v?.id) {
            // These three ids come from the com.syvivel.camera R class while the others use this
            // app's R; they must resolve to the same ids as the bound views, or the click falls
            // through.
            com.syvivel.camera.R.id.iv_back -> {
                // Back goes through handleBackPress first, so the player may consume it, and the
                // export is reported either way.
                handleBackPress()
                viewModel.exportVideo(StringDecoder.decode("", ""))
            }
            com.syvivel.camera.R.id.iv_cant_find_creation -> {
                val intent = Intent()
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                intent.setClass(this, SimpleActivity::class.java)
                startActivity(intent)
                // The permission refresh runs after SimpleActivity has been started.
                PermissionManager.getInstance().refresh()
            }
            com.syvivel.camera.R.id.iv_call_home -> {
                // Returns to MainActivity through the app's activity stack, then posts event 10025
                // on the event bus for any listeners.
                AppContext.getInstance().backTo(MainActivity::class.java)
                EventBus2.getDefault().post(EventMessage<Any>(10025))
                viewModel.exportVideo(StringDecoder.decode("", ""))
            }
            // Matched against the binding's id rather than an R constant; when branches are tested
            // in order and the first match wins.
            binding.btnSetWallpaper.id -> {
                // When the helper reports support, a routed page opens with the wallpaper ad id;
                // otherwise only the wallpaper setting flag is stored. In both cases setWallpaper
                // below still runs.
                if (WallpaperHelper.isSupported(this)) {
                    ARouter.getInstance().build(StringDecoder.decode("", ""))
                        .withString(StringDecoder.decode("", ""), AdProductIdConst.getWallpaperAdId())
                        .navigation()
                } else {
                    AppSettings.setWallpaperSetting(true)
                }
                // Uses the private output path; initData hides this button when that path is
                // empty.
                WallpaperHelper.setWallpaper(
                    viewModel.privateOutputPath,
                    true,
                    this,
                    object : WallpaperCallback {
                        override fun onResult(success: Boolean) {
                            // Turns the outcome into a success or failure toast, and tracks the
                            // wallpaper set only on success.
                            handleWatermarkResult(success)
                        }
                    }
                )
                viewModel.exportVideo(StringDecoder.decode("", ""))
            }

            R.id.iv_remove_watermark -> {
                // The export is reported first because executeGrantRemoveWatermark can finish this
                // activity right away.
                viewModel.exportVideo(StringDecoder.decode("", ""))
                executeGrantRemoveWatermark()
            }
            R.id.tv_share_douyin -> {
                // Each share button passes its own code (tv_share_douyin 2003, tv_share_kuaishou
                // 2004, tv_share_wechat 2001, tv_share_pyq 2002, tv_share_qq 2005, tv_share_more
                // 2008) plus the public output path, and shareVideo switches on that code.
                shareVideo(2003, viewModel.publicOutputPath)
            }
            R.id.tv_share_kuaishou -> {
                shareVideo(2004, viewModel.publicOutputPath)
            }
            R.id.tv_share_wechat -> {
                shareVideo(2001, viewModel.publicOutputPath)
            }
            R.id.tv_share_pyq -> {
                shareVideo(2002, viewModel.publicOutputPath)
            }
            R.id.tv_share_qq -> {
                shareVideo(2005, viewModel.publicOutputPath)
            }
            R.id.tv_share_more -> {
                shareVideo(2008, viewModel.publicOutputPath)
            }
        }
    }

    /**
     * 执行特权去水印：
     * * 新用户，并且有VIP权益，直接去水印；
     * * 新用户无VIP，跳转VIP页面；
     * * 老用户，弹去水印广告弹窗；
     */
    private fun executeGrantRemoveWatermark() {
        // The new-user check is tested first, so an old user who has VIP still gets the ad dialog.
        if (UserSessionManager.isNewUser()) {
            //新用户，有VIP权益可直接去水印不弹广告
            if (UserSessionManager.hasActiveVip()) {
                goToTemplateMaking()
            } else {
                // Request code 1030 is matched in onActivityResult, where only RESULT_OK goes on
                // to goToTemplateMaking; any other result leaves the user on this screen.
                VipActivity.start(
                    this,
                    StringDecoder.decode("", ""),
                    1030,
                    StringDecoder.decode("", ""),
                    103,
                    source = ""
                )
            }
        } else {
            // The dialog callback ignores failure, so a declined or failed ad leaves the screen as
            // it is.
            RemoveWatermarkAdDialog(this) { success ->
                if (success) {
                    goToTemplateMaking()
                }
            }.showPopupWindow()
        }
    }

    private fun initRecommendList() {
        // The same 16 dp pixel value is used for all three decoration spacings, and 4 dp is added
        // as extra space.
        val space = DensityUtils.dp2px(16, this@CompletedActivity)
        val decoration = VideoListItemDecoration(space, space, space)
        decoration.setExtraSpace(DensityUtils.dp2px(4, this@CompletedActivity))
        binding.rvRecommendList.addItemDecoration(decoration)
        // Fixed size and disabled nested scrolling let the list sit inside an outer scrolling
        // layout that does the scrolling.
        binding.rvRecommendList.setHasFixedSize(true)
        binding.rvRecommendList.isNestedScrollingEnabled = false
        // Starts with whatever items the view model holds now; the recommendation observer later
        // replaces them through setNewData after loadRecommendList.
        val currentAdapter = VideoListAdapter(
            R.layout.item_video_list, viewModel.getVideoItems(), StringDecoder.decode("", ""), 1
        )
        currentAdapter.setCompactMode(true)
        currentAdapter.bindToRecyclerView(binding.rvRecommendList)

        currentAdapter.setItemClickListener(object : VideoListAdapter.OnItemClickListener {

            override fun onItemClick(view: View?, position: Int) {
                // Checks the position against the adapter's current data, so a stale position
                // after setNewData shrinks the list is ignored instead of throwing.
                if (position >= 0) {
                    val lastIndex = currentAdapter.data.lastIndex
                    if (position <= lastIndex) {
                        val currentItem = currentAdapter.data[position]
                        openVideoDetail(currentItem)
                    }
                }
            }
        })
        // Assigned only after binding and listener setup, so the observer sees either null or a
        // fully prepared adapter.
        videoListAdapter = currentAdapter
    }

    override fun initData() {
        // Must run first, because every later step reads flags and paths that initFromIntent fills
        // in.
        viewModel.initFromIntent(intent)
        initRemoveWatermarkButton()

        //非恢复任务时，保存上传视频并增加制作次数
        if (!viewModel.isRestoredFlag) {
            viewModel.launchSaveUploadVideo()
            viewModel.launchAddMakeNum()
        }
        // refreshCompletedTips also decides whether to request the interstitial, so an ad load can
        // start during initData.
        refreshCompletedTips()
        // With no private path there is nothing to set as wallpaper, so the button is removed.
        if (StringUtils2.isEmpty(viewModel.privateOutputPath)) {
            binding.btnSetWallpaper.visibility = View.GONE
        }
        //分享模版，则播放出视频
        if (viewModel.isShareModeFlag) {
            // Any exception while setting up the player shows the merge-failed toast and closes
            // the screen.
            try {
                binding.videoView.setVideoScalingMode(
                    IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                )
                binding.videoView.setContainer(binding.cvCompleted)
                // The lifecycle observer is registered only in share mode; in the other mode the
                // player is hidden and never tied to the lifecycle.
                lifecycle.addObserver(playerLifecycleObserver)
                binding.videoView.setDataSource(viewModel.publicOutputPath)
                binding.videoView.setAutoPlay(true)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils2.showRes(R.string.toast_merge_video_faild, this)
                finish()
            }
        } else {
            // Outside share mode the output is shown as a still cover loaded by GlideImageLoader,
            // and the player view is removed.
            GlideImageLoader.loadDefaultPlaceholder(this, viewModel.publicOutputPath, binding.ivCover)
            binding.ivCover.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
        }
        // The adapter is built before loadRecommendList, so the LiveData result has an adapter to
        // update.
        initRecommendList()
        //加载推荐列表
        viewModel.loadRecommendList()
        TrackHelper.trackSharePanel(
            viewModel.getShareText(),
            viewModel.getShareTitle(),
            TrackHelper.currentTrackInfo()
        )
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.ivCantFindCreation.setOnClickListener(this)
        binding.ivCallHome.setOnClickListener(this)
        binding.btnSetWallpaper.setOnClickListener(this)

        //分享
        binding.tvShareDouyin.setOnClickListener(this)
        binding.tvShareKuaishou.setOnClickListener(this)
        binding.tvShareWechat.setOnClickListener(this)
        binding.tvSharePyq.setOnClickListener(this)
        binding.tvShareQq.setOnClickListener(this)
        binding.tvShareMore.setOnClickListener(this)

        //推荐变化
        viewModel.getRecommendLiveData().observe(this) {
            if (it) {
                binding.tvRecommendTitle.visibility = View.VISIBLE
                binding.rvRecommendList.visibility = View.VISIBLE
                // Replaces the adapter's list with the view model's current items rather than
                // appending.
                videoListAdapter?.setNewData(viewModel.getVideoItems())
            } else {
                binding.tvRecommendTitle.visibility = View.GONE
                binding.rvRecommendList.visibility = View.GONE
            }
        }
    }

    private fun initRemoveWatermarkButton() {
        // When removal is not allowed, the button keeps its layout visibility and gets no click
        // listener, so its onClick branch cannot fire.
        if (!viewModel.shouldRemoveWatermark()) {
            return
        }
        binding.ivRemoveWatermark.visibility = View.VISIBLE
        binding.ivRemoveWatermark.setOnClickListener(this)
    }

    /**
     * Shared by the wallpaper callback and the 1003 activity result; only success is tracked.
     */
    private fun handleWatermarkResult(success: Boolean) {
        if (success) {
            ToastUtils2.showText(StringDecoder.decode("", ""), this)
            TrackHelper.trackWallpaperSet(viewModel.getShareText())
        } else {
            ToastUtils2.showText(StringDecoder.decode("", ""), this)
        }
    }

    /**
     * 展示插屏广告
     */
    private fun showInterstitialAd() {
        // Private mode suppresses the ad; onResume clears it before calling here.
        if (viewModel.isPrivateMode()) {
            return
        }
        // The loader is stored before load so that its callbacks can reach it through
        // adController.
        adController = AdLoader3(this,
            AdRequest(AdProductIdConst.getInterstitialAdId()),
            AdCallback(),
            object : AdListener {
                override fun onAdFailed(message: String?) {
                    // Each terminal callback destroys and nulls the loader, so onDestroy finds
                    // nothing left to destroy.
                    adController?.destroy()
                    adController = null
                    AppLogger.logError(StringDecoder.decode("", ""), StringDecoder.decode("", "") + message)
                }

                override fun onAdError(adError: AdError?) {
                    super.onAdError(adError)
                    adController?.destroy()
                    adController = null
                    AppLogger.logError(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + adError?.errorMessage()
                    )
                }

                override fun onAdClosed() {
                    adController?.destroy()
                    adController = null
                }

                override fun onAdLoaded() {
                    AppLogger.logInfo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    // Shown as soon as it loads; the loader is kept until onAdClosed clears it.
                    adController?.show(this@CompletedActivity)
                }
            })
        adController?.load()
        AppLogger.logInfo(AD_LOG_TAG, StringDecoder.decode("", ""))
    }

    /**
     * 跳转到模版制作页进行去水印
     */
    private fun goToTemplateMaking() {
        // Passes the removal info as JSON plus the share-mode flag, then finishes, so back does
        // not return to this result screen.
        TemplateMakingActivity.start(
            this,
            viewModel.getRemoveWatermarkInfoJson(),
            viewModel.isShareModeFlag
        )
        this@CompletedActivity.finish()
    }

    fun shareVideo(shareType: Int, videoPath: String) {
        // Sharing is flagged in AppSettings before any target is chosen; in share mode the channel
        // variants are used, otherwise the direct file variants.
        AppSettings.setSharing(true)
        when (shareType) {
            // Code 2008 reads the view model's public path directly instead of videoPath; the
            // callers here pass that same path.
            2008 -> {
                if (viewModel.isShareModeFlag) {
                    ShareHelper.shareFileToChooser(
                        this,
                        viewModel.publicOutputPath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileAsImage(
                        this,
                        viewModel.publicOutputPath,
                        getString(R.string.text_share_video)
                    )
                }
            }
            2001 -> {
                if (viewModel.isShareModeFlag) {
                    ShareHelper.shareFileToWeChat(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileToWeChatFriends(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                }
                // Every named target except 2008 reports an effect track after its share call.
                viewModel.applyEffectTrack(StringDecoder.decode("", ""))
            }
            2002 -> {
                if (viewModel.isShareModeFlag) {
                    // In share mode, code 2002 only opens the app and passes no file.
                    ShareHelper.launchWeChat(this)
                } else {
                    ShareHelper.shareFileToWeChatEmoji(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.applyEffectTrack(StringDecoder.decode("", ""))
            }
            2003 -> {
                if (viewModel.isShareModeFlag) {
                    ShareHelper.shareFileToDouyinChannel(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileToDouyin(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.applyEffectTrack(StringDecoder.decode("", ""))
            }
            2004 -> {
                if (viewModel.isShareModeFlag) {
                    ShareHelper.shareFileToKuaishouChannel(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileToKuaishou(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.applyEffectTrack(StringDecoder.decode("", ""))
            }
            2005 -> {
                if (viewModel.isShareModeFlag) {
                    ShareHelper.shareFileToQqChannel(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileToQq(
                        this,
                        videoPath,
                        getString(R.string.text_share_video)
                    )
                }
                viewModel.applyEffectTrack(StringDecoder.decode("", ""))
            }
        }
        // The product id depends only on isSaveToLibraryFlag; an unmatched share code still
        // reaches the export and tracking below.
        val productId = if (viewModel.isSaveToLibraryFlag) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        viewModel.exportVideo(productId)
        if (viewModel.isSaveToLibraryFlag) {
            // The event fires only when a current track info exists.
            TrackHelper.currentTrackInfo()?.let {
                TrackHelper.trackEvent(StringDecoder.decode("", ""), it)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 1030 is the request code passed to VipActivity.start in executeGrantRemoveWatermark.
            1030 -> {
                //VIP页面返回成功则直接去水印
                if (resultCode == Activity.RESULT_OK) {
                    goToTemplateMaking()
                }
            }
            1003 -> {
                //设置壁纸返回，判断设置结果
                if (ConnectivityUtils.isOnline()) {
                    handleWatermarkResult(WallpaperHelper.isWallpaperSet(this))
                } else {
                    handleWatermarkResult(resultCode == Activity.RESULT_OK)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys any loader still held, for example one that loaded but was never closed.
        adController?.destroy()
    }

    override fun onResume() {
        super.onResume()
        //分享或设置壁纸导出时，按标记设置为公开并请求广告
        if (viewModel.getFaceMakingInfo()?.exportType == FaceMakingExportType.SHARE || viewModel.getFaceMakingInfo()?.exportType == FaceMakingExportType.SET_WALLPAPER) {
            if (AppSettings.isPendingInterstitial()) {
                viewModel.setPrivateMode(false)
                AppSettings.setPendingInterstitial(false)
                showInterstitialAd()
            }
            return
        }
        // Otherwise a non-restored task in private mode gets its ad now. For
        // SET_WALLPAPER_THOUGH_PREVIEW, refreshCompletedTips turns private mode on, so the next
        // resume clears it and shows the ad, and later resumes do not repeat it.
        if (viewModel.isPrivateMode() && viewModel.isRestoredFlag.not()) {
            viewModel.setPrivateMode(false)
            showInterstitialAd()
        }
    }

    private fun refreshCompletedTips() {
        //如果恢复任务，则Icon和Tips均不显示
        if (viewModel.isRestoredFlag) {
            // Restored tasks hide the home icon and tips and return before any ad request.
            binding.ivCallHome.visibility = View.GONE
            binding.tvCompletedTips.visibility = View.GONE
            return
        } else {
            binding.ivCallHome.visibility = View.VISIBLE
        }

        // Without face-making info only the default tip is set, and the early return means no
        // interstitial is requested from here.
        if (viewModel.getFaceMakingInfo() == null) {
            binding.tvCompletedTips.text = StringDecoder.decode("", "")
            return
        }

        val exportType = viewModel.getFaceMakingInfo()?.exportType
        // The four groups of export types each get their own tip; any other type uses the else
        // text.
        binding.tvCompletedTips.text = when (exportType) {
            FaceMakingExportType.SHARE -> {
                StringDecoder.decode("", "")
            }
            FaceMakingExportType.SHARE_AFTER_REMOVE_WATERMARK -> {
                StringDecoder.decode("", "")
            }
            FaceMakingExportType.SET_WALLPAPER, FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW -> {
                StringDecoder.decode("", "")
            }
            FaceMakingExportType.REMOVE_WATERMARK -> {
                StringDecoder.decode("", "")
            }
            else -> StringDecoder.decode("", "")
        }

        //设置为壁纸，隐藏设置壁纸按钮并且设置为非公开模式
        if (exportType == FaceMakingExportType.SET_WALLPAPER || exportType == FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW) {
            // The toast text has three parts, and the middle one is chosen by share mode.
            val tips = StringDecoder.decode("", "") +
                    (if (viewModel.isShareModeFlag) StringDecoder.decode("", "") else StringDecoder.decode("", "")) +
                    StringDecoder.decode("", "")
            CenterToast(this).show(tips)
            binding.btnSetWallpaper.visibility = View.GONE
            // Private mode set here makes the call below return at once for
            // SET_WALLPAPER_THOUGH_PREVIEW; onResume clears it again.
            viewModel.setPrivateMode(true)
        }

        //非分享、非设置壁纸且非恢复任务时展示插屏广告
        if (viewModel.getFaceMakingInfo()?.exportType != FaceMakingExportType.SHARE && viewModel.getFaceMakingInfo()?.exportType != FaceMakingExportType.SET_WALLPAPER && !viewModel.isRestoredFlag) {
            // Reached for REMOVE_WATERMARK and SHARE_AFTER_REMOVE_WATERMARK among others; SHARE
            // and SET_WALLPAPER rely on the pending flag in onResume instead.
            showInterstitialAd()
        }
    }

    fun openVideoDetail(currentItem: VideoItem) {
        // Template type 5 opens the image matting detail with the item's own URLs; every other
        // type opens the face detail pager.
        if (currentItem.templateType == 5) {
            ImageMattingDetailActivity.startWithAllParams(
                this,
                StringDecoder.decode("", ""),
                currentItem.id,
                null,
                currentItem.coverUrl,
                currentItem.videoUrl,
                currentItem.uiJsonUrl,
                currentItem.extraJsonUrl
            )
        } else {
            // 模版id，过滤掉广告数据
            val templateIds = ArrayList<String>()
            for (templateItem in viewModel.getVideoTemplateItems()) {
                if (!templateItem.isAdItemType) {
                    templateIds.add(templateItem.templateId)
                }
            }
            // Ad items are dropped first, so with non-ad ids [a, b, c] a click on c gives index 2.
            // An id not in the list gives -1, which is passed on as is.
            val index = templateIds.indexOf(currentItem.id)
            FaceDetailActivity.start(
                this@CompletedActivity,
                index,
                StringDecoder.decode("", ""),
                templateIds
            )
        }
        // Both branches record a detail entry built from the clicked item.
        TrackHelper.trackDetailEntry(
            VideoEffectTrackInfo.createFromVideoItem(
                currentItem,
                StringDecoder.decode("", ""),
                false
            )
        )
    }

    override fun handleBackPress() {
        //播放器消费了返回事件时，不退出当前页面
        if (binding.videoView.visibility == View.VISIBLE && binding.videoView.consumeBackPress()) {
            return
        }
        super.handleBackPress()
    }

    companion object Launcher {
        @JvmField
        val AD_LOG_TAG: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_FROM_PAGE: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_VIDEO_PATH: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_TEMPLATE_ID: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_IS_AD_FREE: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_SHOW_WATERMARK: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_PRODUCT_ID: String = StringDecoder.decode("", "")

        /**
         * Defaults let callers pass just the path and the ad-free flag; each flag is written as
         * its own extra before the activity starts.
         */
        fun start(
            context: Context,
            videoPath: String,
            isAdFree: Boolean,
            showWatermark: Boolean = false,
            isFromVip: Boolean = false,
            isAutoShow: Boolean = false,
            isShareMode: Boolean = false
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), videoPath)
            intent.putExtra(StringDecoder.decode("", ""), isAdFree)
            intent.putExtra(StringDecoder.decode("", ""), showWatermark)
            intent.putExtra(StringDecoder.decode("", ""), isFromVip)
            intent.putExtra(StringDecoder.decode("", ""), isAutoShow)
            intent.putExtra(StringDecoder.decode("", ""), isShareMode)
            intent.setClass(context, CompletedActivity::class.java)
            context.startActivity(intent)
        }
    }
}
