/*
 * Runs the waiting screen while the view model produces a result from the intent. It starts
 * banner, reward and interstitial ads, rotates hint texts, animates two progress bars, and reacts
 * to the view model's LiveData streams. When a video path arrives, the interstitial is dismissed,
 * the player paused and the preview screen opened for a result, and that result finishes this
 * screen. adInterrupted links the interstitial to the player's autoplay, and rewardReady links a
 * speed-up click made before the reward ad has loaded to that ad's onAdLoaded callback.
 */
package com.quaronia.finevideo.module.photosing.making.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityPhotoSingMakingBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.photosing.making.vm.PhotoSingMakingVM
import com.quaronia.finevideo.module.photosing.preview.page.PhotoSingPreviewActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.widget.dialog.ExitTemplateMakingDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import unnamed.AdCallback
import unnamed.AdListener
import unnamed.AdError
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AppLogger
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * 合成页  此处没有用到协程
 */
class PhotoSingMakingActivity :
    BaseVBActivity<ActivityPhotoSingMakingBinding, PhotoSingMakingVM>() {

    /**
     * Built on the first back press and reused for every later one, so the dialog keeps its cancel
     * callback bound to this view model.
     */
    private var exitDialog: ExitTemplateMakingDialog? = null
    /**
     * Holds the hint rotation subscription, disposed in onDestroy so the interval stops touching
     * the binding.
     */
    private var timerDisposable: Disposable? = null
    private var interstitialAd: AdLoader3? = null
    /**
     * Set once the interstitial has been shown. The play-info observer reads it to turn autoplay
     * off, so the video does not start under the ad.
     */
    private var adInterrupted = false
    private var bannerAd: AdLoader3? = null
    /**
     * Replaced on every loadRewardAd call, which destroys the previous loader first.
     */
    private var rewardAd: AdLoader3? = null

    /**
     * Tracks only the reward ad's state: it moves PREPARING → LOADING, then LOADED or LOAD_FAILED,
     * then SHOWED and CLOSED. showRewardAdOrWait decides between showing the ad and reloading from
     * this state.
     */
    private val adStateHolder = AdStateHolder()// 广告状态更新
    /**
     * Records a speed-up click made before the reward ad was ready. onAdLoaded shows the ad and
     * clears this flag, so one click gives at most one show.
     */
    private var rewardReady = false

    override fun initStatusBar() = ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
        .statusBarDarkFont(false)
        .transparentStatusBar()
        .keyboardEnable(true)
        .init()

    override fun initData() {
        loadBannerAd()
        loadRewardAd()
        loadInterstitialAd()
        viewModel.handleIntent(intent)
        // Sends a tracking event only when TrackHelper has current track info; otherwise nothing
        // is sent.
        TrackHelper.currentTrackInfo()?.let { TrackHelper.track(StringCipher.decode("", ""), it) }
    }

    override fun bindListeners() {
        // Posts event code 20001 each time listeners are bound.
        EventBus2.getDefault().post(EventMessage<String>(20001))

        // 视觉引导
        timerDisposable =
            Observable.interval(3, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // The interval fires first after 3 s and then every 3 s. videoQuality serves
                    // as the hint index and wraps to 0 after the last hint. With 4 hints it runs
                    // 0→1→2→3→0.
                    viewModel.videoQuality =
                        if (viewModel.videoQuality < viewModel.hints.size - 1) viewModel.videoQuality + 1 else 0
                    binding.tvMakingTips.text = viewModel.hints[viewModel.videoQuality]
                }
        binding.ivBack.setOnClickListener {
            onBackPressedSupport()
        }
        binding.tvBtnSpeedUp.setOnClickListener {
            viewModel.trackEvent(StringCipher.decode("", ""))
            // Reports the click, then shows the reward ad now or queues it until it loads.
            showRewardAdOrWait()
        }
        binding.ivBtnVipSpeedUp.setOnClickListener {
            viewModel.trackEvent(StringCipher.decode("", ""))
            // Opens the VIP page with 10000 as its request code. onActivityResult below finishes
            // this screen for any request code.
            VipActivity.start(
                this,
                StringCipher.decode("", ""),
                10000,
                moduleId = viewModel.faceMakingInfo?.id,
                source = StringCipher.decode("", ""),
                title = viewModel.faceMakingInfo?.templateName
            )
        }

        // Each play-auth emission rebinds the player. Adding the same lifecycle observer again
        // does not register it twice, because the lazy property always yields one instance.
        viewModel.playResponseLiveData.observe(this) {
            binding.videoView.visibility = View.VISIBLE
            lifecycle.addObserver(playerLifecycleObserver)
            val playInfoListBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            // Throws if faceMakingInfo or its videoId is null when play info arrives.
            playInfoListBuilder.setVid(viewModel.faceMakingInfo?.videoId!!)
            playInfoListBuilder.setPlayAuth(it.playAuth)
            // Autoplay stays off while an interstitial has interrupted. The interstitial's
            // onAdClosed turns it back on and starts playback.
            binding.videoView.setAutoPlay(!adInterrupted)
            binding.videoView.loadPlayAuth(playInfoListBuilder.build())
        }
        viewModel.convertedPathLiveData.observe(this) {
            binding.ivTemplate.visibility = View.VISIBLE
            // The converted path is passed as both sources to the loader, which picks GIF or still
            // image itself.
            GlideImageLoader.loadAutoDetectGifOrImage(this, 0, it, it, binding.ivTemplate)
        }
        // The finished path ends the waiting screen. Dismissing a pending interstitial here keeps
        // it from covering the preview.
        viewModel.videoPathLiveData.observe(this) {
            interstitialAd?.dismiss()
            binding.videoView.pause()
            goToPreview()
        }
        viewModel.exitLiveData.observe(this) {
            // Exit path. A non-empty JSON result goes to the completed screen with RESULT_OK. An
            // empty one shows a notice and finishes without setting a result.
            val video = viewModel.toJson2()
            if (StringUtils2.isNotEmpty(video)) {
                viewModel.trackEvent(StringCipher.decode("", ""))
                CompletedActivity.Launcher.start(
                    this,
                    video,
                    viewModel.needReload
                )
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                val cancelTip = StringCipher.decode("", "")
                viewModel.trackEventWithInfo(StringCipher.decode("", ""), cancelTip)
                ToastUtils2.notifyGallery(cancelTip, AppContext.context)
                finish()
            }
        }
        // Every message from the view model is treated as terminal: it is shown and the screen
        // closes.
        viewModel.toastLiveData.observe(this) {
            ToastUtils2.notifyGallery(it, AppContext.context)
            finish()
        }

        // The VIP speed-up button stays visible only for new users. startProgressAnimations hides
        // it again for active VIPs.
        if (!UserSessionManager.isNewUser()) {
            binding.ivBtnVipSpeedUp.visibility = View.GONE
        }
        startProgressAnimations()
    }

    /**
     * Lazy, so one observer instance exists. It is registered only once play info arrives, and
     * from then on it forwards resume, pause and destroy to the player.
     */
    private val playerLifecycleObserver: LifecycleEventObserver by lazy {
        LifecycleEventObserver { source: LifecycleOwner, event: Lifecycle.Event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> binding.videoView.resume()
                Lifecycle.Event.ON_PAUSE -> binding.videoView.pause()
                Lifecycle.Event.ON_DESTROY -> binding.videoView.destroy()
                else -> {}
            }
        }
    }

    private var progressAnimator: ValueAnimator? = null // 主进度条动画
    private var vipProgressAnimator: ValueAnimator? = null // 副进度条动画
    private var vipRepeating = false // 防止重复设置副进度条
    /**
     * Starts the main bar once, from 30 to max over PROGRESS_DURATION_MS. Non-VIP users also get a
     * secondary bar that loops from 30 to max every REPEAT_DURATION_MS without end. Both animators
     * are cancelled in onDestroy.
     */
    private fun startProgressAnimations() {
        // 启动主进度条动画
        progressAnimator = ValueAnimator.ofInt(30, binding.pbMaking.max).apply {
            duration = PROGRESS_DURATION_MS
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animator ->
                binding.pbMaking.setProgress(animator.animatedValue as Int)
            }
        }.also { it.start() }

        // 如果用户是VIP，隐藏副进度条和VIP提速按钮，否则启动副进度条动画
        if (UserSessionManager.hasActiveVip()) {
            binding.ivBtnVipSpeedUp.visibility = View.GONE
            binding.pbMakingVip.visibility = View.GONE
        } else {
            vipProgressAnimator = ValueAnimator.ofInt(30, binding.pbMakingVip.max).apply {
                duration = REPEAT_DURATION_MS
                interpolator = AccelerateDecelerateInterpolator()
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener { animator ->
                    binding.pbMakingVip.setProgress(animator.animatedValue as Int)
                    if (!vipRepeating) {
                        // During the first cycle only, the buffer mark runs ahead at twice the
                        // progress, capped at max. With max 100, progress 40 gives 80 and progress
                        // 60 gives 100. After the first repeat, vipRepeating freezes it.
                        binding.pbMakingVip.secondaryProgress =
                            binding.pbMakingVip.max.coerceAtMost(binding.pbMakingVip.progress * 2)
                    }
                }
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationEnd(animation: android.animation.Animator) {}
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {
                        // 首轮结束后不再更新副进度
                        vipRepeating = true
                    }
                })
            }.also { it.start() }
        }
    }

    //加载贴片广告
    private fun loadBannerAd() {
        // The banner is drawn into flAdContainer through the callback. onAdLoaded clears the
        // container and shows it, and close, error or failure hide it.
        val callback = AdCallback()
        callback.container = binding.flAdContainer
        bannerAd =
            AdLoader3(
                this,
                AdRequest(AdProductIdConst.bannerAdId),
                callback,
                object : AdListener {
                    override fun onAdClosed() {
                        binding.flAdContainer.removeAllViews()
                        binding.flAdContainer.visibility = View.GONE
                    }

                    override fun onAdLoaded() {
                        binding.flAdContainer.removeAllViews()
                        binding.flAdContainer.visibility = View.VISIBLE
                        bannerAd?.show(this@PhotoSingMakingActivity)
                    }

                    // Reports the error code and message, which are null if the error is null,
                    // then hides the container.
                    override fun onAdError(wy: AdError?) {
                        viewModel.reportEvent(
                            StringCipher.decode("", ""),
                            "${StringCipher.decode("", "")}${wy?.code}${StringCipher.decode("", "")}${wy?.message}"
                        )
                        binding.flAdContainer.visibility = View.GONE
                    }

                    override fun onAdFailed(s: String?) {
                        viewModel.reportEvent(StringCipher.decode("", ""), s)
                        binding.flAdContainer.visibility = View.GONE
                    }

                })
        // The banner is paused right after load is requested, and it is shown later from
        // onAdLoaded.
        bannerAd?.load()
        bannerAd?.pause()
    }


    /**
     * The interstitial shows as soon as it loads, unless the screen is ending or the result path
     * has already arrived. On close or failure the loader is destroyed and nulled, so the dismiss
     * call in the video-path observer does nothing.
     */
    private fun loadInterstitialAd() {

        interstitialAd =
            AdLoader3(
                this,
                AdRequest(StringCipher.decode("", "")),
                AdCallback(),
                object : AdListener {
                    override fun onAdClosed() {
                        interstitialAd?.destroy()
                        interstitialAd = null
                        // Autoplay is re-enabled first, so play info that arrives later starts
                        // playing. Playback resumes now only if the screen is in front and no
                        // result path exists yet.
                        binding.videoView.setAutoPlay(true)
                        if (lifecycle.currentState != Lifecycle.State.RESUMED) return
                        if (StringUtils2.isNotEmpty(viewModel.videoPathLiveData.value)) return
                        binding.videoView.play()
                    }

                    override fun onAdLoaded() {
                        val secondaryEnded = StringUtils2.isNotEmpty(viewModel.videoPathLiveData.value)
                        // Skips showing once the result exists, because the preview screen is
                        // about to open.
                        if (isFinishing || isDestroyed || secondaryEnded) return
                        interstitialAd?.show(this@PhotoSingMakingActivity)
                        adInterrupted = true
                    }

                    override fun onAdFailed(s: String?) {
                        interstitialAd?.destroy()
                        interstitialAd = null
                    }

                })
        interstitialAd?.load()
    }

    /**
     * The player itself is destroyed through playerLifecycleObserver on ON_DESTROY, not here.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerAd?.destroy()
        timerDisposable?.dispose()
        progressAnimator?.cancel()
        vipProgressAnimator?.cancel()
        interstitialAd?.destroy()
    }

    /**
     * 检查并显示交互广告（如果已解锁模板）。
     */
    private fun checkShowInteractiveAd() {
        // Runs only when the material is unlocked.
        if (!UserSessionManager.isMaterialUnlocked()) {
            return
        }
        // This is called from the reward ad's onAdShown, so the top activity taken here is
        // whichever one is in front while that ad shows.
        val st= ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(st, StringCipher.decode("", ""))
        AppLogger.log(StringCipher.decode("", ""), StringCipher.decode("", "") + st)
        // The predicate passed to show always returns true.
        helper.show{true}
    }
    /// region 广告流程控制---------------------------------------------------------------------------------

    private fun loadRewardAd() {
        // Releases any earlier reward loader before building a new one, so one reward loader is
        // live at a time.
        rewardAd?.destroy()
        val callback = AdCallback().apply {
            setAdPlacement(StringCipher.decode("", ""))
        }

        adStateHolder.updateState(AdState.PREPARING)
        rewardAd = AdLoader3(
            this,
            AdRequest(AdProductIdConst.rewardAdId),
            callback,
            object : AdListener {
                override fun onAdLoaded() {
                    adStateHolder.updateState(AdState.LOADED)
                    // A click made while loading is honoured here, and the flag is reset before
                    // showing.
                    if (rewardReady) {
                        rewardReady = false
                        rewardAd?.show(this@PhotoSingMakingActivity)
                    }
                }

                override fun onAdFailed(s: String?) {
                    adStateHolder.updateState(AdState.LOAD_FAILED)
                }

                override fun onAdError(wy: AdError?) {}

                override fun onSkippedVideo() {
                    adStateHolder.setSkippedVideo(true)
                }

                override fun onAdShown() {
                    adStateHolder.updateState(AdState.SHOWED)
                    checkShowInteractiveAd()
                }

                override fun onAdClosed() {
                    adStateHolder.updateState(AdState.CLOSED)
                }
            })

        adStateHolder.updateState(AdState.LOADING)
        rewardAd?.load()
    }

    /**
     * LOADED shows at once. LOADING only asks the user to wait. Any other state (PREPARING,
     * LOAD_FAILED, SHOWED, CLOSED) starts a fresh load. For example, a second click after the
     * first ad closed finds CLOSED and reloads. In every non-LOADED case rewardReady makes the ad
     * show when it loads.
     */
    private fun showRewardAdOrWait() {
        rewardAd?.pause()
        if (adStateHolder.state == AdState.LOADED) {
            rewardAd?.show(this)
        } else {
            rewardReady = true
            val tip = if (adStateHolder.state == AdState.LOADING) {
                getString(R.string.loading_plz_wait)
            } else {
                loadRewardAd()
                getString(R.string.ad_load_failed_reloading_plz_wait)
            }

            ToastUtils.showShort(tip)
        }
    }
/// endregion

    override fun onBackPressedSupport() {
        // The positive button cancels the view model's job. The dialog does not finish the screen
        // itself.
        if (exitDialog == null) {
            exitDialog = ExitTemplateMakingDialog(
                this,
                needReload = viewModel.needReload,
                doOnPositive = {
                    viewModel.cancelFaceFusionJob()
                }
            )
        }
        exitDialog?.showPopupWindow()
        // Tracks the back press only when track info exists.
        TrackHelper.currentTrackInfo()?.let { TrackHelper.track(StringCipher.decode("", ""), it, "") }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Missing data or a missing extra both give false.
        val exportLater = data?.getBooleanExtra(StringCipher.decode("", ""), false) ?: false
        // Only the preview's result forwards the export flag to this screen's caller. Every
        // result, including the VIP page's, closes this screen.
        if (requestCode == PREVIEW_REQUEST_CODE) {
            val resultIntent = Intent().putExtra(StringCipher.decode("", ""), exportLater)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
    }

    private fun goToPreview() {
        // Sets the main bar to full before leaving.
        binding.pbMaking.setProgress(binding.pbMaking.max)
        val video = viewModel.toJson2()
        // A non-empty result opens the preview for PREVIEW_REQUEST_CODE, and this screen stays
        // until onActivityResult. An empty one shows a notice and finishes with RESULT_OK but no
        // data.
        if (StringUtils2.isNotEmpty(video)) {
            viewModel.trackEvent(StringCipher.decode("", ""))
            PhotoSingPreviewActivity.start(
                this,
                video,
                viewModel.needReload,
                viewModel.isDraft,
                PREVIEW_REQUEST_CODE
            )
            setResult(Activity.RESULT_OK)
        } else {
            val cancelTip = StringCipher.decode("", "")
            viewModel.trackEventWithInfo(StringCipher.decode("", ""), cancelTip)
            ToastUtils2.notifyGallery(cancelTip, AppContext.context)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    companion object {
        /**
         * Main bar run time: a single 10 s pass.
         */
        const val PROGRESS_DURATION_MS = 10000L
        /**
         * Length of one secondary-bar cycle, 2 s.
         */
        const val REPEAT_DURATION_MS = 2000L
        const val PREVIEW_REQUEST_CODE = 10086

        @JvmField
        val KEY_PRIMARY = StringCipher.decode(
            "", ""
        )

        @JvmField
        val KEY_SECONDARY = StringCipher.decode(
            "", ""
        )

        /**
         * Puts the template JSON and the three flags as extras. It starts this screen for result
         * with request code 1040, so the caller's onActivityResult receives this screen's result.
         */
        fun start(activity: Activity, template: String,needReload: Boolean,isDraft: Boolean=false,exportLater: Boolean=false) {
            val intent = Intent()
                .putExtra(StringCipher.decode("", ""), template)
                .putExtra(StringCipher.decode("", ""), needReload)
                .putExtra(StringCipher.decode("", ""), isDraft)
                .putExtra(StringCipher.decode("", ""),exportLater)
                .setClass(activity, PhotoSingMakingActivity::class.java)
            activity.startActivityForResult(intent, 1040)
        }
    }
}
