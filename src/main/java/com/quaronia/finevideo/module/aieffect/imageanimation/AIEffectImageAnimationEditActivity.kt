/*
 * Runs an image-animation edit screen. The chosen image file is read, Base64-encoded and passed to
 * the view model, which publishes templates, the current image or result, loading, save, lock and
 * selection state. The activity observes those streams and shows them in an image view, a video
 * player, a progress overlay and a horizontal template list. Picking a template asks the view
 * model to convert. A lock type of 1 gates the result behind a rewarded ad held by adController,
 * while any other lock type opens the subscription dialog. adStateHolder records the ad's
 * progress: the listener callbacks write it, and showAdOrWait and checkAdAndProceed read it.
 */
package com.quaronia.finevideo.module.aieffect.imageanimation

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityAiEffectImageAnimationEditBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonListAdapter
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.LoginActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdCallback
import unnamed.AdConfigHelper
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.StringDecoder
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * Desc:图片动画编辑页
 */
class AIEffectImageAnimationEditActivity :
    BaseVBActivity<ActivityAiEffectImageAnimationEditBinding, AIEffectImageAnimationViewModel>() {

    /**
     * Rebuilt each time the template list arrives and null before that, so index updates that come
     * earlier are dropped by the safe call.
     */
    private var listAdapter: AIEffectCommonListAdapter? = null
    /**
     * Current rewarded-ad loader. loadRewardAd destroys and replaces it on every call, so at most
     * one loader is held, and onDestroy destroys the last one.
     */
    private var adController: AdLoader3? = null
    /**
     * Built once in setupLoadingAnimator, then started and cancelled by setLoadingVisible whenever
     * the loading state flips.
     */
    private var loadingAnimator: ObjectAnimator? = null

    /**
     * Written only by loadRewardAd and the ad listener callbacks, and read to choose between
     * showing, waiting for or reloading the ad.
     */
    private var adStateHolder = AdStateHolder()


    /**
     * 生命周期观察，确保播放器与页面同步
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Playback restarts only when the current path is the generated result; otherwise the
            // player stays hidden. When imagePathLiveData has no value yet, the fallback string is
            // checked instead.
            Lifecycle.Event.ON_RESUME -> {
                val player = binding.desPlayer
                val current = viewModel.imagePathLiveData.value ?: StringDecoder.decode("", "")
                if (viewModel.matchesResult(current)) {
                    player.play()
                }
            }

            Lifecycle.Event.ON_PAUSE -> binding.desPlayer.pause()
            // The player is destroyed with the page here, separately from the release() call in
            // releasePlayer.
            Lifecycle.Event.ON_DESTROY -> binding.desPlayer.destroy()
            else -> Unit
        }
    }

    override fun initView() {
        val player = binding.desPlayer
        EventBus2.getDefault().post(EventMessage<Any>(20001))
        player.attachTo(binding.clRoot)
        // The player is attached and initialised with the cache directory before any source is
        // set, because setSource is only called later from the imagePath observer.
        player.init(true, com.quaronia.finevideo.utils.FileUtils.getCacheDirPath(), 3600, 50L)
        player.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
        player.setAutoPlay(true)
        lifecycle.addObserver(lifecycleObserver)

        setupLoadingAnimator()
        // The non-null cast throws if this extra is missing or of another type, so the launching
        // screen must always supply an AIEffectTrackInfo.
        viewModel.setTrackInfo(intent.getSerializableExtra(StringDecoder.decode("", "")) as AIEffectTrackInfo)

        viewModel.loadingLiveDataPublic.observe(this) { isLoading ->
            setLoadingVisible(isLoading)
        }
        viewModel.messageLiveDataPublic.observe(this) { message ->
            ToastUtils2.show(message, this)
        }
        // A path is either the result marker, which shows the player with resultUrl, or Base64
        // image bytes. Those bytes are decoded with NO_WRAP to match how initData encoded them,
        // and the player is paused and hidden first.
        viewModel.imagePathLiveData.observe(this) { path ->
            if (viewModel.matchesResult(path)) {
                player.visibility = View.VISIBLE
                player.setSource(viewModel.resultUrl)
            } else {
                hideDesPlayer()
                Glide.with(this).asBitmap()
                    .load(Base64.decode(path, Base64.NO_WRAP))
                    .into(binding.ivExhibit)
            }
        }
        viewModel.classifyItems.observe(this) { items ->
            setupImageAnimationList(items)
            // A rewarded ad is preloaded as soon as any template is ad-locked, so it is more
            // likely to be LOADED by the time such a template is picked.
            if (items.any { it.lockType == 1 }) {
                loadRewardAd()
            }
        }
        // Lock type 1 goes through the ad flow. Every other value opens the subscription dialog
        // for the selected template, with the template name built as actionType-name.
        viewModel.lockTypeLiveDataPublic.observe(this) { lockType ->
            if (lockType == 1) {
                showAdOrWait()
            } else {
                val trackInfo = TrackHelper.getVideoTrackInfo()
                val resultPath = viewModel.getSelectedItem().actionType.toString() + "-" +
                        viewModel.getSelectedItem().name + StringDecoder.decode("", "")
                val templateName = viewModel.getSelectedItem().actionType.toString() + "-" + viewModel.getSelectedItem().name
                VipSubscribePlanDialog.newInstance(
                    lockType,
                    trackInfo,
                    resultPath,
                    templateName,
                    {
                        // When login is needed, the selection is refreshed and the login page
                        // opens only if hasVipAndPhone(true) returns true. A purchase calls
                        // refreshSelected, and any other outcome calls refreshCurrent.
                        if (it.needLogin()) {
                            viewModel.refreshSelected()
                            if (UserSessionManager.hasVipAndPhone(true)) {
                                LoginActivity.startRequiredLogin(this)
                            }
                            return@newInstance
                        } else if (it.isPurchased()) {
                            viewModel.refreshSelected()
                        } else {
                            viewModel.refreshCurrent()
                        }
                    },
                    source = viewModel.getSubscribeSource()
                ).show(supportFragmentManager, StringDecoder.decode("", ""))
            }
        }
        // Each of the three save outcomes gets its own toast; any other state is ignored.
        viewModel.saveStateLiveDataPublic.observe(this) { state ->
            when (state) {
                VolcEngineSaveState.SUCCESS -> {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                }
                VolcEngineSaveState.FAILED -> {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                }
                VolcEngineSaveState.SAVED -> {
                    ToastUtils2.show(StringDecoder.decode("", ""), this)
                }
                else -> Unit
            }
        }
        // A negative index leaves the adapter's highlighted position unchanged.
        viewModel.indexLiveDataPublic.observe(this) { index ->
            if (index >= 0) {
                listAdapter?.setSelectedPosition(index)
            }
        }

        // Every tap is tracked as a page view. While generation is running, the tap only shows a
        // toast and tracks a failed result. Otherwise saveCacheImage runs only when getNeedSave()
        // is true; if not, a toast is shown and the result is tracked as not saved.
        binding.tvSaveBtn.setOnClickListener {
            viewModel.trackPageView()
            if (viewModel.isLoading()) {
                showGeneratingToast()
                viewModel.trackResult(false, StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            if (viewModel.getNeedSave()) {
                ToastUtils2.show(StringDecoder.decode("", ""), this)
                viewModel.saveCacheImage()
            } else {
                ToastUtils2.show(StringDecoder.decode("", ""), this)
                viewModel.trackResult(false, StringDecoder.decode("", ""))
            }
        }
    }

    override fun initData() {
        initToolbar()
        // The whole file is read into memory, and readBytes throws if it cannot be read. The bytes
        // are encoded with NO_WRAP so the imagePath observer can decode them the same way.
        val localFile = intent.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
        val bytes = FileUtils.getFileByPath(localFile.path).readBytes()
        viewModel.onImageSaved(Base64.encodeToString(bytes, Base64.NO_WRAP))
        viewModel.loadItemsFromIntent(intent)
        viewModel.trackExposure()
    }

    override fun initToolbar() {
        binding.tbTitle.tbToolbar.run {
            setBackgroundColor(Color.BLACK)
            navigationIcon = AppCompatResources.getDrawable(this@AIEffectImageAnimationEditActivity, R.mipmap.ic_back_white)
            // A running conversion is cancelled before the page closes, so back never leaves a
            // request in flight from this screen.
            setNavigationOnClickListener {
                if (viewModel.isLoading()) {
                    viewModel.cancelRequest()
                }
                finish()
            }
        }
        binding.tbTitle.tvToolbarTitle.run {
            setTextColor(Color.WHITE)
            text = StringDecoder.decode("", "")
        }
    }

    private fun setupLoadingAnimator() {
        // Animates pbLoading from 0 to 9900 over 5 s, and the listener divides by 100 for the
        // label. For example, 4950 shows "49%", and the final 9900 shows "99%", which stays on
        // screen until cancel() hides the overlay.
        loadingAnimator = ObjectAnimator.ofInt(binding.pbLoading, StringDecoder.decode("", ""), 0, 9900).apply {
            addUpdateListener {
                val value = it.animatedValue as Int / 100
                binding.tvLoadingProgress.text = "$value%"
            }
            duration = 5000
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * Each call drops the old loader, reports the attempt and marks PREPARING. It then builds a
     * new loader, marks LOADING and starts the load, so a reload always begins from a fresh
     * instance.
     */
    private fun loadRewardAd() {
        adController?.destroy()
        reportAdTrack(StringDecoder.decode("", ""))
        adStateHolder.setState(AdState.PREPARING)
        adController = AdLoader3(
            this,
            AdRequest(AdProductIdConst.VIDEO_COLLECT_REWARD_VIDEO_PRODUCT_ID),
            AdCallback(),
            object : AdListener {
                // Finishing the video and earning the reward both set VIDEO_FINISHED and dismiss
                // all three tips, since passing true means dismiss.
                override fun onVideoFinished() {
                    AppLogger.d(viewModel.logTag, StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    showSideTip(true)
                    showCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                // A show failure sets SHOW_FAILED, so the next showAdOrWait call falls into its
                // reload branch.
                override fun onShowFailed() {
                    AppLogger.d(viewModel.logTag, StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOW_FAILED)
                }

                override fun onRewardEarned() {
                    AppLogger.d(viewModel.logTag, StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    showSideTip(true)
                    showCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                // While the ad is on screen, all three tips are shown. The centre tip removes
                // itself after 2.5 s and the other two stay until a later true call.
                override fun onShowed() {
                    AppLogger.d(viewModel.logTag, StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.SHOWED)
                    showSideTip(false)
                    showCenterTip(false)
                    showAdHeaderRewardTip(false)
                }

                // When the ad closes, the tips are dismissed and checkAdAndProceed decides whether
                // the reward counts or the ad must be reloaded.
                override fun onAdClosed() {
                    AppLogger.d(viewModel.logTag, StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.CLOSED)
                    showSideTip(true)
                    showCenterTip(true)
                    showAdHeaderRewardTip(true)
                    checkAdAndProceed()
                }

                override fun onAdFailed(error: String?) {
                    reportAdTrack(StringDecoder.decode("", ""), error)
                    AppLogger.d(viewModel.logTag, StringDecoder.decode("", "") + error)
                    adStateHolder.setState(AdState.LOAD_FAILED)
                }

                override fun onAdLoaded() {
                    AppLogger.d(viewModel.logTag, StringDecoder.decode("", ""))
                    adStateHolder.setState(AdState.LOADED)
                }

                // Skipping only marks the holder and leaves its state alone, so the decision falls
                // to isPending when the ad closes.
                override fun onSkippedVideo() {
                    adStateHolder.markSkipped(true)
                    AppLogger.d(viewModel.logTag, StringDecoder.decode("", ""))
                }

                // Reports the error code and message and dismisses the tips. Unlike onAdFailed, it
                // leaves the ad state unchanged.
                override fun onAdError(adError: AdError?) {
                    reportAdTrack(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + adError?.code +
                                StringDecoder.decode("", "") + adError?.message
                    )
                    showSideTip(true)
                    showCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                override fun onAdHidden() {
                    showAdHeaderRewardTip(true)
                }
            }
        )
        // LOADING is set after construction and before load(), so a lock request that arrives
        // during the wait gets the please-wait toast instead of a second load.
        adStateHolder.setState(AdState.LOADING)
        adController?.load()


    }

    override fun getStatusBarColor(): Int = R.color.black

    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    private fun setupImageAnimationList(items: List<AIEffectClassifyInfoItem>) {
        binding.rvCartoonType.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    itemView: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, itemView, parent, state)
                    outRect.right = DensityUtils.dp2px(12, context)
                }
            })
        }
        listAdapter = AIEffectCommonListAdapter().apply {
            bindToRecyclerView(binding.rvCartoonType)
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                if (viewModel.isSelected(item)) return@setOnItemClickListener
                viewModel.setTemplate(
                    AIEffectCommonViewModel.toActionKey(item.actionType),
                    item.name,
                    item.lockType
                )
                viewModel.startConvert(item)
            }
        }
        listAdapter?.setNewData(items)
    }

    /**
     * Calls cancel on the loader first. LOADED and CLOSED states show the ad. Every other state
     * calls refreshCurrent, and only LOADING just asks the user to wait. Any other state, such as
     * PREPARING, LOAD_FAILED, SHOW_FAILED or SHOWED, starts a fresh load and shows the reloading
     * message.
     */
    private fun showAdOrWait() {
        adController?.cancel()
        when (adStateHolder.state) {
            AdState.LOADED -> {
                adController?.show(this)
                AppLogger.d(viewModel.logTag, StringDecoder.decode("", ""))
            }

            AdState.CLOSED -> {
                adController?.show(this)
            }

            else -> {
                viewModel.refreshCurrent()
                val tip = when (adStateHolder.state) {
                    AdState.LOADING -> getString(R.string.loading_plz_wait)
                    else -> {
                        loadRewardAd()
                        getString(R.string.ad_load_failed_reloading_plz_wait)
                    }
                }
                ToastUtils.showShort(tip)
            }
        }
    }

    /**
     * Every ad report carries the template type from the track info and the rewarded-ad product
     * id. The error is null except on failure paths.
     */
    private fun reportAdTrack(flag: String, error: String? = null) {
        TrackHelper.track(
            flag,
            viewModel.getTrackInfo().templateType,
            null,
            AdProductIdConst.VIDEO_COLLECT_REWARD_VIDEO_PRODUCT_ID,
            error
        )
    }

    private fun showGeneratingToast() {
        val message = getString(R.string.toast_ai_generating_plz_wait)
        ToastUtils2.show(message, this)
    }

    override fun releasePlayer() {
        binding.desPlayer.release()
    }

    /**
     * The ad loader is destroyed after the base teardown so no callbacks reach this page
     * afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        adController?.destroy()
    }

    private fun hideDesPlayer() {
        binding.desPlayer.pause()
        binding.desPlayer.visibility = View.GONE
    }

    // 广告未看完且仍需观看时重新加载广告，否则继续使用所选效果
    private fun checkAdAndProceed() {
        // The ad is reloaded when the loader has no ready result (including a null loader or
        // result) and the holder reports pending. Otherwise refreshSelected is called.
        if (adController?.getResult()?.isReady() != true && adStateHolder.isPending()) {
            val error = getString(R.string.ad_has_not_watch_finished_cannot_use)
            ToastUtils2.show(error, this)
            loadRewardAd()
        } else {
            viewModel.refreshSelected()
        }
    }

    /**
     * Does nothing when ad config is disabled. Otherwise false shows the header tip and true
     * dismisses it, keyed by this class's simple name plus a suffix.
     */
    private fun showAdHeaderRewardTip(isAdClosed: Boolean = false) {
        if (!AdConfigHelper.isEnabled()) {
            return
        }
        lifecycleScope.launch {
            val tipListenKey = this@AIEffectImageAnimationEditActivity::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipHelper.dismiss(tipListenKey)
            } else {
                TipHelper.show(tipListenKey)
            }

        }
    }

    /**
     * For false, the tip view is inflated from the top activity, shown, and dismissed after 2500
     * ms. This runs in lifecycleScope, so destroying the page during the delay cancels the
     * coroutine before that dismiss runs. For true, the tip is dismissed right away.
     */
    private fun showCenterTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipListenKey = this@AIEffectImageAnimationEditActivity::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipHelper.dismiss(tipListenKey)
            } else {
                val layoutParams = TipViewFactory.createParams(this@AIEffectImageAnimationEditActivity)
                val layoutInflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val tipView = TipViewFactory.createView(layoutInflater)
                TipHelper.showView(tipListenKey, tipView, layoutParams)
                delay(2500)
                TipHelper.dismiss(tipListenKey)
            }
        }
    }

    /**
     * Shows a text tip under this key when false and dismisses it when true. Unlike the header
     * tip, it ignores the ad config switch.
     */
    private fun showSideTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tipListenKey = this@AIEffectImageAnimationEditActivity::class.java.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipHelper.dismiss(tipListenKey)
            } else {
                TipHelper.showText(StringDecoder.decode("", ""), tipListenKey)
            }
        }
    }
}
