/*
 * Gates a baby-prediction feature behind either watching a rewarded ad or buying VIP, and returns
 * RESULT_OK to the launching activity once either path succeeds. On start it prepares a looping
 * background video, begins loading the rewarded ad and tracks a page event. The buttons either
 * show the ad or open VipActivity under the same request code. The ad listener moves adStateHolder
 * through its states and toggles three tip overlays; on close, finishIfAdWatched decides whether
 * to return or reload. A lazily built lifecycle observer pauses and resumes the background video,
 * keeping its position in the view model.
 */
package com.quaronia.finevideo.module.babypredict

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityBabyPredictVipOrAdUnlockPageBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdCallback
import unnamed.AdConfigHelper
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AppLogger
import unnamed.StringDecoder
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.ToastHelper
import unnamed.TrackHelper
import unnamed.UserSessionManager

class BabyPredictVipOrAdUnLockPageActivity :
    BaseVBActivity<ActivityBabyPredictVipOrAdUnlockPageBinding, BabyPredictVipOrAdUnLockPageVM>() {
    companion object {
        /**
         * Used both by callers launching this page and by this page when it launches VipActivity,
         * so onActivityResult only needs to compare against this one code.
         */
        private const val RC_BUY_VIP = 1041

        fun start(activity: FragmentActivity) {
            val starter = Intent()
                .setClass(activity, BabyPredictVipOrAdUnLockPageActivity::class.java)
            activity.startActivityForResult(starter, RC_BUY_VIP)
        }

        /**
         * Same launch as start, but adds a boolean extra; initData reads a boolean extra and uses
         * false when it is absent.
         */
        fun startWithExtra(activity: FragmentActivity, auto: Boolean) {
            val starter = Intent()
                .putExtra(StringDecoder.decode("", ""), auto)
                .setClass(activity, BabyPredictVipOrAdUnLockPageActivity::class.java)
            activity.startActivityForResult(starter, RC_BUY_VIP)
        }
    }

    /**
     * Replaced on every loadRewardAd call, which disposes the previous loader first; it stays null
     * until initData runs.
     */
    private var adLoader: AdLoader3? = null          // 奖励广告
    /**
     * Holds the state written by the ad listener and the skipped flag; showAdIfLoaded and
     * finishIfAdWatched decide from it.
     */
    private val adStateHolder = AdStateHolder()

    @SensorsDataInstrumented
    private fun onWatchAdClick(view: View) {
        // The event is reported before the ad is shown, and the auto-track call runs last, after
        // the click has been handled.
        viewModel.reportEvent(StringDecoder.decode("", ""))
        showAdIfLoaded()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBuyVipClick(view: View) {
        viewModel.reportEvent(StringDecoder.decode("", ""))
        val fromVideoAnyObj =
            intent.getSerializableExtra(StringDecoder.decode("", ""))
        // A VideoDetailResponse extra opens VipActivity with that video's details; anything else,
        // including a missing extra, takes the auto-purchase path.
        if (fromVideoAnyObj is VideoDetailResponse) {
            VipActivity.startWithVideoDetail(
                this,
                fromVideoAnyObj,
                RC_BUY_VIP,
                "",
                "",
            )
        } else {
            VipActivity.startForAutoPurchase(this, "", "", RC_BUY_VIP, 11)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        viewModel.reportEvent(StringDecoder.decode("", ""))
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    override fun initData() {
        // Read before the ad starts loading, so the view model has the flag before any result
        // intent is built.
        viewModel.subscribed = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        initBackgroundVideo()
        loadRewardAd()


        TrackHelper.trackEvent(
            viewModel.eventName,
            "",
            VideoEffectTrackInfo(
                2,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                ""
            )
        )
    }

    override fun initListener() {
        binding.ivBtnWatchAd.setOnClickListener {
            onWatchAdClick(it)
        }
        binding.ivBtnBuyVip.setOnClickListener {
            onBuyVipClick(it)
        }
        binding.ivBtnBack.setOnClickListener {
            onBackClick(it)
        }
        // Only new users see the buy-VIP button; everyone else can only unlock by watching the ad.
        if (!UserSessionManager.isNewUser()) {
            binding.ivBtnBuyVip.visibility = View.GONE
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    private fun finishIfAdWatched() {
        // Returns a result unless both hold: the loader's result is not ready, and the holder
        // marks the watch unfinished. In that case the user is told and a fresh ad is loaded so
        // they can try again.
        if (adLoader?.result?.isReady() != true && adStateHolder.isWatchUnfinished) {
            ToastHelper.showToast(getString(R.string.ad_has_not_watch_finished_cannot_use), this)
            loadRewardAd()
        } else {
            // The true argument marks the unlock as coming from the ad, compared with the false,
            // true pair used after a VIP purchase.
            setResult(Activity.RESULT_OK, viewModel.buildResultIntent(true))
            finish()
        }
    }

    private fun checkShowInteractiveAd() {
        // The interstitial is shown only when the material is already unlocked. It is attached to
        // whatever activity is on top, which during a rewarded ad may be the ad's own screen.
        if (!UserSessionManager.isMaterialUnlocked()) return
        val currentActivity = ActivityUtils.getTopActivity()
        val adHelper = NiceTempAdHelper(currentActivity, StringDecoder.decode("", ""))
        AppLogger.log(StringDecoder.decode("", ""), "${StringDecoder.decode("", "")}$currentActivity")
        adHelper.show { true }
        // Destroys the helper once it reports a result, so each call's helper lives only until its
        // ad ends.
        adHelper.resultCallback = { adHelper.destroy() }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful VIP purchase also completes this page; other request codes or results leave
        // it open.
        if (requestCode == RC_BUY_VIP && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, viewModel.buildResultIntent(false, true))
            finish()
        }
    }

    private fun loadRewardAd() {
        adLoader?.dispose()
        // PREPARING covers the gap while the loader is built, and LOADING is set just before
        // load(), so showAdIfLoaded never sees the disposed loader's last state.
        adStateHolder.state = AdState.PREPARING
        adLoader = AdLoader3(
            this,
            AdRequest(adConst = AdProductIdConst.BABY_PREDICT_REWARD.productId()),
            AdCallback(),
            object : AdListener {
                override fun onAdLoaded() {
                    adStateHolder.state = AdState.LOADED
                }

                override fun onAdFailed(adError: String?) {
                    adStateHolder.state = AdState.LOAD_FAILED
                }

                // While the ad is on screen the tips are switched on (false means "not closed"),
                // and every later callback switches them off again with true.
                override fun onAdShowed() {
                    adStateHolder.state = AdState.SHOWED
                    showAdSideTip(false)
                    showAdCenterTip(false)
                    showAdHeaderRewardTip(false)
                    // 插屏广告
                    checkShowInteractiveAd()
                }

                override fun onAdShowFailed() {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adStateHolder.state = AdState.SHOW_FAILED
                }

                // 视频播放完成
                override fun onVideoCompleted() {
                    adStateHolder.state = AdState.VIDEO_FINISHED
                    showAdSideTip(true)
                    showAdCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                override fun onAdClicked() {
                    showAdHeaderRewardTip(true)
                }

                override fun onAdClosed() {
                    adStateHolder.state = AdState.CLOSED
                    showAdSideTip(true)
                    showAdCenterTip(true)
                    showAdHeaderRewardTip(true)
                    // Runs after the state becomes CLOSED, so a failed or partial watch reloads
                    // the ad instead of finishing.
                    finishIfAdWatched()
                }

                // 看完回调
                override fun onVideoFinished() {
                    adStateHolder.state = AdState.VIDEO_FINISHED
                    showAdSideTip(true)
                    showAdCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                // 中途跳过回调
                override fun onSkippedVideo() {
                    // Only sets the flag; the state is left unchanged.
                    adStateHolder.skipped = true
                }

                override fun onAdError(adError: AdError?) {
                    showAdSideTip(true)
                    showAdCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

            }
        )
        adStateHolder.state = AdState.LOADING
        adLoader?.load()

    }

    // 头部奖励提示
    private fun showAdHeaderRewardTip(isAdClosed: Boolean) {
        // Unlike the center and side tips, the header tip also depends on the ad-tip config
        // switch.
        if (!AdConfigHelper.isAdTipEnabled()) return
        lifecycleScope.launch {
            val tag = "${this@BabyPredictVipOrAdUnLockPageActivity.javaClass.simpleName}${StringDecoder.decode("", "")}"
            if (isAdClosed) {
                TipHelper.dismiss(tag)
            } else {
                TipHelper.show(tag)
            }
        }
    }

    // 弹框提示
    private fun showAdCenterTip(isAdClosed: Boolean) {
        lifecycleScope.launch {
            val tag =
                "${this@BabyPredictVipOrAdUnLockPageActivity.javaClass.simpleName}${StringDecoder.decode("", "")}"
            if (isAdClosed) {
                TipHelper.dismiss(tag)
            } else {
                val layoutParams = TipViewFactory.getLayoutParams(this@BabyPredictVipOrAdUnLockPageActivity)
                val view = TipViewFactory.createView(LayoutInflater.from(ActivityUtils.getTopActivity()), StringDecoder.decode("", ""))
                TipHelper.showView(tag, view, layoutParams)
                // The center tip hides itself after 2.5 seconds, even if no close callback
                // arrives; the coroutine is cancelled with the activity's lifecycle.
                delay(2500L)
                TipHelper.dismiss(tag)
            }
        }
    }

    // 广告左右侧提示
    private fun showAdSideTip(isAdClosed: Boolean) {
        // Each tip builds its tag from the activity's simple class name plus a suffix, so show and
        // dismiss calls for the same tip match.
        lifecycleScope.launch {
            val tag =
                "${this@BabyPredictVipOrAdUnLockPageActivity.javaClass.simpleName}${StringDecoder.decode("", "")}"
            if (isAdClosed) {
                TipHelper.dismiss(tag)
            } else {
                TipHelper.showWithText(StringDecoder.decode("", ""), tag)
            }
        }
    }

    override fun onBackPressedAction() {
        super.onBackPressedAction()
        viewModel.reportEvent(StringDecoder.decode("", ""))
    }

    private fun showAdIfLoaded() {
        // Any pending loader work is cancelled before deciding. Example: in state LOAD_FAILED the
        // else branch reloads, moving the state through PREPARING to LOADING, and the user sees
        // the reloading message; tapping again then gives the plain wait message.
        adLoader?.cancelPending()
        if (adStateHolder.state == AdState.LOADED) {
            adLoader?.show(this)
        } else {
            // Every state other than LOADED and LOADING, including SHOWED and CLOSED, triggers a
            // fresh load.
            val msg = when (adStateHolder.state) {
                AdState.LOADING -> getString(R.string.loading_plz_wait)
                else -> {
                    loadRewardAd()
                    getString(R.string.ad_load_failed_reloading_plz_wait)
                }
            }
            ToastHelper.showToast(msg, this)
        }

    }

    private fun initBackgroundVideo() = lifecycleScope.launch {
        // The video is copied out of assets only when it is not already in the video directory, so
        // later launches reuse the copy.
        val videoFile = File(FileUtils.getVideoDir() + File.separator + StringDecoder.decode("", ""))
        var assetsResult = videoFile.exists()
        if (!assetsResult) {
            assetsResult = withContext(Dispatchers.IO) {
                ResourceUtils.copyFileFromAssets(StringDecoder.decode("", ""), FileUtils.getVideoDir())
            }
        }
        // If the copy fails, no video is set up and the lifecycle observer is never registered.
        if (!assetsResult) return@launch
        withContext(Dispatchers.Main) {
            //视频背景播放
            binding.vvBg.run {
                // The observer is added only after the video is ready, so pause and resume events
                // before that point do not touch the view.
                this@BabyPredictVipOrAdUnLockPageActivity.lifecycle.addObserver(lifecycleObserver)
                this.setVideoPath(FileUtils.getVideoDir() + File.separator + StringDecoder.decode("", ""))
                this.start()
                // Restarting on completion makes the background loop without end.
                this.setOnCompletionListener {
                    this.start() //循环播放
                }
            }
        }

    }

    /**
     * Lazy, so a single observer instance is built and registered.
     */
    private val lifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    binding.vvBg.run {
                        // Resumes from the position saved in viewModel.retryCount on pause; before
                        // any pause this is the field's initial value.
                        this.seekTo(viewModel.retryCount)
                        this.start()//继续播放
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    binding.vvBg.run {
                        // Stores the playback position in milliseconds so the next ON_RESUME can
                        // seek back to it.
                        viewModel.retryCount = currentPosition
                        pause()//暂停播放
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    binding.vvBg.run {
                        // Releases the player and drops the completion listener so it cannot
                        // restart playback after destroy.
                        suspend()
                        setOnCompletionListener(null)
                    }
                }

                else -> {}

            }
        }
    }


}
