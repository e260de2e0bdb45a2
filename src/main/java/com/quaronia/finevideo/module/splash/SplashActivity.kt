/*
 * Runs the app's launch screen: it settles privacy consent, then either plays a video-style ad or
 * loads an opening ad while a muted, looping splash video and a progress bar run, and finally
 * leaves for MainActivity or a default route. Control starts in initData, which may start the
 * splash flow at once or only after the dialog is accepted and fetchLaunchConfig returns. The
 * opening ad's callbacks, the 10-second timer, the view model's navigationPath emission and
 * onResume/onPause all read and write shared flags on the view model (splashShown,
 * firstLaunchChecked, privacyAgreed, consentGranted, bannerReady). Whichever event arrives last
 * decides whether the ad is shown now, shown later, or skipped in favour of navigation.
 */
package com.quaronia.finevideo.module.splash

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ResourceUtils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import com.gyf.barlibrary.ImmersionBar
import com.heytap.msp.push.HeytapPushManager
import com.quaronia.ad.SubstituteAdUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySplashBinding
import com.quaronia.finevideo.launch.LaunchHandler
import com.quaronia.finevideo.module.splash.vm.SplashVM
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.jessyan.autosize.internal.CancelAdapt
import unnamed.AdCallback
import unnamed.AdCounter
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdLog
import unnamed.AdRequest
import unnamed.AppConfig
import unnamed.AppLogger
import unnamed.AppLogger2
import unnamed.AppUtils
import unnamed.ConfigCache
import unnamed.ConsentManager
import unnamed.DigestUtil
import unnamed.LoginManager
import unnamed.Navigator
import unnamed.NotificationHelper
import unnamed.PrivacyCallback
import unnamed.PushDialogManager
import unnamed.RouteProvider
import unnamed.SdkInitializer
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.TokenStore
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.UserState

@SensorsDataIgnoreTrackAppViewScreen
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseVBActivity<ActivitySplashBinding, SplashVM>(), CancelAdapt {
    /**
     * Built fresh by playSplashVideo, which releases any earlier instance first; released again in
     * onDestroy.
     */
    private var player: ExoPlayer? = null

    /**
     * Set by the first rendered frame or the first playback error, and never reset, so only one
     * video result is reported per activity.
     */
    private var isPlayerPlaying = false
    /**
     * Timeout passed to scheduleTimeout by loadStartAd; if the opening ad has not loaded within 10
     * seconds, the timer ends the wait.
     */
    private val delayMs = 10000L

    // 用于保存延时关闭事件的订阅，以便在异步操作完成后及时取消
    var timerDisposable: Disposable? = null

    /**
     * Opening ad; it is shown either as soon as it loads or later from onResume or the
     * navigationPath observer, depending on the shared flags.
     */
    private var startAdLoader: AdLoader3? = null
    private var videoAdLoader: AdLoader3? = null
    /**
     * Set when the flow wants the video before the asset copy has finished, so prepareSplashVideo
     * starts playback once the copy completes.
     */
    private var shouldPlayVideoWhenReady = false
    private var progressAnimator: ValueAnimator? = null

    /**
     * Loaded only to record its ecpm value as an analytics profile property.
     */
    private var adLoader: AdLoader3? = null

    private val logTag = StringCipher.decrypt("", "")

    companion object {
        const val splashDurationMs = 10000L
    }

    /**
     * The flag is written only when it is missing, so after the first run it stays true. The
     * privacy flow and the video copy then start, and the launch source is tracked from the
     * intent's action or extra.
     */
    override fun initData() {
        val configCache = ConfigCache
        if (!configCache.getBoolean(StringCipher.decrypt("", ""), false)) {
            configCache.putBoolean(StringCipher.decrypt("", ""), true)
        }
        // The two orders both end in playback: if startSplashFlow runs first,
        // shouldPlayVideoWhenReady is set before the copy posts back to the main thread; if
        // consent comes later, hasCachedSplash is already true by then.
        showPrivacyDialog()
        prepareSplashVideo()
        if (this.intent.action == StringCipher.decrypt("", "")) {
            TrackHelper.trackSplashAction(StringCipher.decrypt("", ""))
        } else if (this.intent.getBooleanExtra(StringCipher.decrypt("", ""), false)) {
            TrackHelper.trackSplashEvent(StringCipher.decrypt("", ""))
        }
    }

    override fun onNoData() {
    }

    override fun observeViewModel() {
        val vm = mViewModel
        // Only outside video-splash mode does each login result load the profile ad and run setup.
        vm.loginState.observe(this) {
            if (!AppConfig.isVideoSplash()) {
                loadProfileAd()
                vm.setup()
            }
        }
        vm.bannerLiveData.observe(this) {
            // A positive count only refreshes the counter; a count of zero starts it and, 500 ms
            // later, checks whether the count rose above the saved value before tracking and
            // storing a flag.
            val adCounter = AdCounter
            val count = adCounter.getCount()
            if (count > 0) {
                adCounter.refresh()
            } else {
                adCounter.start()
                TrackHelper.trackSplashEvent(StringCipher.decrypt("", ""))
                // Re-check the count shortly after starting
                mBinding.flStartAdContainer.postDelayed({
                    if (AdCounter.getCount() > count) {
                        TrackHelper.trackSplashEvent(StringCipher.decrypt("", ""))
                        ConfigCache.putBoolean(StringCipher.decrypt("", ""), true)
                    }
                }, 500L)
            }
        }
        // Fills the progress bar, then shows the opening ad if it has already loaded; otherwise
        // firstLaunchChecked lets adListener.onAdLoaded show it on arrival.
        vm.navigationPath.observe(this) {
            stopProgressAnimation()
            if (vm.splashShown) {
                startAdLoader?.show(this@SplashActivity)
            } else {
                vm.firstLaunchChecked = true
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentBar()
            .init()
    }

    /**
     * When the activity is not the root of its task, the same Intent object is redirected to
     * MainActivity (keeping all its extras) if the type extra is non-empty, the view model handles
     * it, and the activity finishes; super.onCreate still runs afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!isTaskRoot) {
            val type = intent?.getStringExtra(StringCipher.decrypt("", "")).orEmpty()
            val target = intent?.getStringExtra(StringCipher.decrypt("", ""))
                .orEmpty()
            AppLogger.log(
                logTag,
                StringCipher.decrypt("", "") + type + StringCipher.decrypt(
                    "",
                    ""
                ) + target
            )
            if (StringUtils2.isNotEmpty(type)) {
                val intent = intent
                intent.setClass(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
            }
            val vm = mViewModel
            vm.handleIntent(getIntent())
            finish()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        startAdLoader?.destroy()
        videoAdLoader?.destroy()
        adLoader?.destroy()
        timerDisposable?.dispose()
        player?.release()
    }


    /**
     * privacyAgreed is false from onPause until the next onResume, so the ad and timer callbacks
     * treat it as "the activity is in the foreground".
     */
    override fun onPause() {
        super.onPause()
        mViewModel.privacyAgreed = false
    }

    override fun onResume() {
        super.onResume()
        mViewModel.privacyAgreed = true

        // If an ad loaded while the activity was waiting, it is shown now and the flag is cleared
        // so it is not shown twice. Otherwise consentGranted, which is set by ad failure, error,
        // show or timeout, means the wait is over, so the app moves on. Failing both,
        // firstLaunchChecked is set so a later load shows immediately.
        if (mViewModel.firstLaunchChecked && mViewModel.splashShown) {
            mViewModel.firstLaunchChecked = false
            startAdLoader?.show(this)
        } else if (mViewModel.consentGranted) {
            navigateToMain()
        } else {
            mViewModel.firstLaunchChecked = true
        }
    }

    /**
     * Returns without loading when this cached boolean is true. A successful load stores the ecpm
     * once and writes a boolean, and any exception there is swallowed.
     */
    private fun loadProfileAd() {
        val isReport = ConfigCache.getBoolean(StringCipher.decrypt("", ""), false)
        if (isReport) {
            return
        }
        adLoader = AdLoader3(
            this,
            AdRequest(AdProductIdConst.profileAdId()),
            AdCallback(),
            object : AdListener {
                override fun onAdLoaded() {
                    adLoader?.adResult?.let {
                        try {
                            SensorsDataAPI.sharedInstance().profileSetOnce(
                                StringCipher.decrypt("", ""),
                                it.ecpm.toDouble()
                            )
                            ConfigCache.putBoolean(
                                StringCipher.decrypt("", ""),
                                true
                            )
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        )
        adLoader?.load()
    }

    /**
     * The ad renders into flStartAdContainer. The request is tracked and the 10-second timeout
     * starts; onAdLoaded cancels it.
     */
    private fun loadStartAd() {
        val callback = AdCallback().also {
            it.container = mBinding.flStartAdContainer
        }

        startAdLoader = AdLoader3(this, AdRequest(AdProductIdConst.startAdId()), callback, adListener)
        startAdLoader?.load()
        startAdLoader?.preload()
        trackAdEvent(StringCipher.decrypt("", ""))
        scheduleTimeout(delayMs)
    }

    private val adListener = object : AdListener {
        // Cancels the timeout and marks the ad as ready. It is shown only when firstLaunchChecked
        // is set, no ad has been shown yet (bannerReady false) and the activity is resumed;
        // otherwise onResume or the navigationPath observer shows it later.
        override fun onAdLoaded() {
            timerDisposable?.dispose()
            stopProgressAnimation()
            mViewModel.splashShown = true

            if (mViewModel.firstLaunchChecked && !mViewModel.bannerReady && mViewModel.privacyAgreed) {
                startAdLoader?.show(this@SplashActivity)
            }
        }

        // Ends the wait. It navigates now unless firstLaunchChecked is set while the activity is
        // paused; in that case onResume sees consentGranted and navigates later.
        override fun onAdFailed(reason: String?) {
            trackAdEvent(
                StringCipher.decrypt("", ""),
                reason
            )
            mViewModel.consentGranted = true
            mViewModel.splashShown = false
            if (!mViewModel.firstLaunchChecked || mViewModel.privacyAgreed){
                navigateToMain()
            }
        }

        // Same handling as onAdFailed, with the error code and message joined into the tracked
        // reason.
        override fun onAdError(error: AdError?) {
            trackAdEvent(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt("", "") + error?.code + StringCipher.decrypt(
                    "",
                    ""
                ) + error?.message
            )
            mViewModel.consentGranted = true
            mViewModel.splashShown = false
            if (!mViewModel.firstLaunchChecked || mViewModel.privacyAgreed){
                navigateToMain()
            }
        }

        // Clearing firstLaunchChecked and splashShown while setting consentGranted sends the next
        // onResume straight to MainActivity, for example on returning from the ad. bannerReady
        // blocks a second show, and hiding the background lets the ad show through.
        override fun onAdShow() {
            UserState.instance.setLastAdShowTime(System.currentTimeMillis())
            mViewModel.consentGranted = true
            mViewModel.firstLaunchChecked = false
            mViewModel.splashShown = false
            mViewModel.bannerReady = true
            mBinding.ivBackground.visibility = View.GONE
        }

        override fun onAdClosed() {
            navigateToMain()
        }

        override fun onAdSkip() {
            navigateToMain()
        }
    }

    /**
     * Does nothing when the video is already cached. Otherwise it creates the folder and copies
     * the asset on the IO dispatcher, gives up silently if the copy fails, and switches to the
     * main thread before touching the player.
     */
    private fun prepareSplashVideo() {
        if (mViewModel.hasCachedSplash()) {
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            //未缓存资源则从assets拷贝
            val videoDir = File(FileUtils.getVideoDir() + File.separator + StringCipher.decrypt("", ""))
            if (!videoDir.exists()) {
                // mkdir creates only the last path level, so the directory from
                // FileUtils.getVideoDir must already exist.
                videoDir.mkdir()
            }
            val isSuccess = ResourceUtils.copyFileFromAssets(
                StringCipher.decrypt("", ""),
                videoDir.absolutePath
            )
            if (!isSuccess) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (shouldPlayVideoWhenReady) {
                    playSplashVideo()
                }
            }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onRenderedFirstFrame() {
            super.onRenderedFirstFrame()
            if (!isPlayerPlaying) {
                TrackHelper.trackSplashVideoResult(true)
                isPlayerPlaying = true
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            if (!isPlayerPlaying) {
                TrackHelper.trackSplashVideoResult(false)
                isPlayerPlaying = true
            }
        }

        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            reason: Int
        ) {
            // Makes the video group visible whenever playback is requested, including after the
            // player re-prepares.
            if (playWhenReady) {
                mBinding.groupVideo.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Used in video-splash mode. When the substitute ad is unavailable the activity leaves through
     * the default route at once; otherwise the ad is shown as soon as it loads, and each ending
     * callback (fail, complete, close, skip) leaves the same way.
     */
    private fun loadVideoAd() {
        if (!SubstituteAdUtils.isAdAvailable(StringCipher.decrypt("", ""))){
            exitSplash()
            return
        }
        val callback = AdCallback().also {
            it.container = mBinding.flStartAdContainer
        }
        videoAdLoader = AdLoader3(
            this,
            AdRequest(StringCipher.decrypt("", "")),
            callback,
            object : AdListener {
                override fun onAdLoaded() {
                    videoAdLoader?.show(this@SplashActivity)
                }

                // Hides the splash video surface so it does not cover the ad.
                override fun onAdShow() {
                    mBinding.surfaceView.visibility = View.GONE
                }

                override fun onAdFailed(reason: String?) {
                    exitSplash()
                }

                override fun onAdComplete() {
                    exitSplash()
                }

                override fun onAdClosed() {
                    exitSplash()
                }

                override fun onAdSkip() {
                    exitSplash()
                }
            })
        videoAdLoader?.load()
        videoAdLoader?.preload()
    }

    /**
     * Sets a black window background, shows the video group and starts the progress bar. The
     * player is rebuilt from mViewModel.splashCachePath, and any exception during setup is
     * swallowed.
     */
    private fun playSplashVideo() {
        window.setBackgroundDrawable(AppCompatResources.getDrawable(this, R.drawable.bg_black))
        mBinding.groupVideo.visibility = View.VISIBLE
        startProgressAnimation()

        try {
            player?.release()
            player = ExoPlayer.Builder(this).build()
            player?.apply {
                addListener(playerListener)
                setVideoSurfaceView(mBinding.surfaceView)
                val uri = Uri.parse(mViewModel.splashCachePath)
                setMediaItem(
                    MediaItem.fromUri(uri)
                )
                // Player.REPEAT_MODE_ONE loops the single item, and volume 0 keeps it silent.
                setRepeatMode(1)
                setVolume(0f)
                prepare()
                setPlayWhenReady(true)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Disposing first keeps at most one pending timer. When it fires on the main thread it sets
     * consentGranted and navigates only if skipAction is true or the activity is resumed; a paused
     * activity navigates on its next onResume instead.
     */
    private fun scheduleTimeout(delayMs: Long, skipAction: Boolean = false) {
        timerDisposable?.dispose()
        timerDisposable = Observable
            .timer(delayMs, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mViewModel.consentGranted = true
                if (skipAction || mViewModel.privacyAgreed) {
                    navigateToMain()
                }
            }
    }

    /**
     * Copies every extra of the launch intent into a new intent and adds one boolean extra when
     * the launch action matches. It then opens MainActivity and finishes, so Back cannot return to
     * the splash.
     */
    private fun navigateToMain() {
        stopProgressAnimation()
        val intent = Intent()
            .putExtras(getIntent())
        if (this.intent.action == StringCipher.decrypt("", "")) {
            intent.putExtra(StringCipher.decrypt("", ""), true)
        }
        intent.setClass(this@SplashActivity, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Leaves through the route from RouteProvider rather than opening MainActivity directly.
     */
    private fun exitSplash() {
        Navigator.navigate(RouteProvider.getDefaultRoute())
        finish()
    }

    /**
     * Animates from 500 to 10000 over 10 s with ease-in-out. For example, at 5 s the interpolated
     * fraction is 0.5, giving 500 + 0.5 × 9500 = 5250.
     */
    private fun startProgressAnimation() {
        val animator = ValueAnimator.ofInt(500, 10000)
        animator.duration = splashDurationMs // 10秒倒计时
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Int
            mBinding.pbProgress.progress = progress
        }
        progressAnimator = animator
        animator.start()
    }

    /**
     * Jumps the bar to the animation's end value of 10000 so it reads as complete.
     */
    private fun stopProgressAnimation() {
        progressAnimator?.cancel()
        progressAnimator = null
        mBinding.pbProgress.progress = 10000
    }

    /**
     * Channels exist only from API 26 (O), and one is created only when HeytapPushManager reports
     * push support. Its name is the app name plus a suffix, with high importance.
     */
    private fun createNotificationChannel() {
        val pushSdkVersionCode = Build.VERSION.SDK_INT
        if (pushSdkVersionCode >= Build.VERSION_CODES.O) {
            if (HeytapPushManager.isSupportPush(this)) {
                val channelId = StringCipher.decrypt("", "")
                val channelName =
                    AppContext.getInstance().getString(R.string.app_name) + StringCipher.decrypt(
                        "",
                        ""
                    )
                DigestUtil(this@SplashActivity).createChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
            }
        }
    }

    /**
     * The dialog is skipped only when the channel is non-empty and the user is logged in.
     * Accepting applies privacy, initialises the SDKs and fetches the launch config, which then
     * starts the splash flow. Choices 0, 1 and 2 track the prompt, acceptance and refusal.
     */
    private fun showPrivacyDialog() {
        if (StringUtils2.isNotEmpty(AppConfig.getChannel()) && LoginManager.getInstance()
                .isLoggedIn()
        ) {
            startSplashFlow()
            return
        }
        AppLogger2.log(
            3,
            logTag,
            StringCipher.decrypt("", ""),
            null
        )

        ConsentManager.showDialog(this, object : PrivacyCallback {
            override fun onPrivacyAccepted() {
                AppLogger2.log(
                    3,
                    logTag,
                    StringCipher.decrypt("", ""),
                    null
                )
                ConsentManager.applyPrivacy(application, false)
                LaunchHandler.initAllSdk()
                fetchLaunchConfig()
            }

            override fun onPrivacyChoice(choice: Int) {
                when (choice) {
                    0 -> TrackHelper.trackPrivacyPrompt()
                    1 -> TrackHelper.trackPrivacyResult(true)
                    2 -> TrackHelper.trackPrivacyResult(false)
                }
            }
        })
    }

    private fun startSplashFlow() {
        Log.d(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + AppConfig.getDeviceId(this))
        Log.d(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + AppConfig.getChannel())
        Log.d(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + AppConfig.isDebug())
        // Video-splash mode returns here, so it skips the opening ad, the notification channel,
        // the banner list, intent handling and the splash video.
        if (AppConfig.isVideoSplash()) {
            loadVideoAd()
            return
        }
        loadStartAd()
        createNotificationChannel()
        val vm = mViewModel
        vm.loadAppWidgetBannerList()
        vm.handleIntent(intent)
        startPlaybackIfReady()
        // Users who can access VIP content go straight to setup; everyone else is logged in as a
        // guest first.
        if (UserSessionManager.canAccessVipContent()) {
            mViewModel.setup()
        } else mViewModel.loginForGuest()
    }

    /**
     * Plays now if the video is cached; otherwise it defers to the copy in prepareSplashVideo
     * through shouldPlayVideoWhenReady.
     */
    private fun startPlaybackIfReady() {
        if (mViewModel.hasCachedSplash()) {
            playSplashVideo()
        } else {
            shouldPlayVideoWhenReady = true
        }
    }

    private fun fetchLaunchConfig() {
        AppLogger2.log(4, logTag, StringCipher.decrypt("", ""), null)

        // The condition fails only for a null config or an empty message. A null message gives
        // null != false, which is true, so that case passes and the token becomes "". A message of
        // "" gives false != false, which is false, so that case takes the else branch.
        ConsentManager.requestConfig(1) { config ->
            if (config != null && (config.message?.isNotEmpty() != false)) {
                AdLog.logInfo(
                    logTag,
                    StringCipher.decrypt("", "") + config.message + StringCipher.decrypt(
                        "",
                        ""
                    ) + AppUtils.getVersionCode(this@SplashActivity) + StringCipher.decrypt("", "") + config.url
                )
                AppLogger2.log(3, logTag, StringCipher.decrypt("", "") + config.url, null)
                AppConfig.setAppToken(config.message ?: "")
                TokenStore.setToken(config.message ?: "")
                AppConfig.setApiUrl(config.url)

                SdkInitializer.init(application, AppConfig.isDebug())
                SdkInitializer.initAll(application)
                NotificationHelper.requestBanners()
                PushDialogManager.scheduleTimer()
                startSplashFlow()
                TrackHelper.trackSplashEnd(StringCipher.decrypt("", ""))
            } else {

                // Without a usable config, the device id is used as the app token; the splash flow
                // still starts.
                AppConfig.setAppToken(AppConfig.getDeviceId(this@SplashActivity))

                AdLog.logError(
                    logTag, StringCipher.decrypt(
                        "", ""
                    ) + config + StringCipher.decrypt("", "") + AppConfig.getChannel() + StringCipher.decrypt(
                        "",
                        ""
                    )
                )
                startSplashFlow()
                TrackHelper.trackSplashEnd(StringCipher.decrypt("", ""))
            }
        }
    }

    /**
     * Every event is tagged with the opening ad's product id.
     */
    private fun trackAdEvent(event: String, reason: String? = null) {
        TrackHelper.trackAd(event, null, null, AdProductIdConst.startAdId(), reason)
    }
}
