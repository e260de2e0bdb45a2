/*
 * Drives the splash screen's startup work. setup() runs on the IO dispatcher and awaits the user
 * detail, A/B value and config requests in turn, with other fetches between them. Each of these
 * requests is bridged from a callback to a coroutine with suspendCoroutine, and is resumed once by
 * its success callback or its error consumer. setup() then saves remote config, requests user
 * flags and posts TO_MAIN to navigationPath. Banner loading and guest login run as separate jobs
 * and report through bannerLiveData and loginState.
 */
package com.quaronia.finevideo.module.splash.vm

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.GetConfigRequest
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.splash.SplashPath
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserRepository
import unnamed.AppConfig
import unnamed.ConfigCache
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.TrackHelper
import unnamed.UserFlagManager
import unnamed.UserSessionManager

class SplashVM : ViewModel() {

    var bannerReady = false

    var firstLaunchChecked = false

    var consentGranted = false

    var privacyAgreed = false

    var splashShown = false

    /**
     * Set to true after a guest login succeeds and to false when it fails.
     */
    val loginState = MutableLiveData<Boolean>()

    val bannerLiveData = MutableLiveData<Boolean>()

    /**
     * Kept private and exposed through its ProtectedUnPeekLiveData type, so observers can read the
     * path but cannot post one.
     */
    private val navigationPathData = UnPeekLiveData<SplashPath>()

    val navigationPath: ProtectedUnPeekLiveData<SplashPath>
        get() = navigationPathData

    /**
     * Rebuilt on each read from the file directory plus a fixed file name; hasCachedSplash checks
     * whether this path exists.
     */
    val splashCachePath: String
        get() = FileUtils.getDirectory() + File.separator + StringCipher.decrypt("", "")

    /**
     * Tracks a notification open when the intent carries a non-empty notification id, using -1
     * when no push id extra is present. It sends two further events when the from-notification
     * flag is set, and an intent with neither extra tracks nothing.
     */
    fun handleIntent(intent: Intent) {
        val notificationId = intent.getStringExtra(StringCipher.decrypt("", ""))
        val pushId = intent.getIntExtra(StringCipher.decrypt("", ""), -1)
        val fromNotification = intent.getBooleanExtra(StringCipher.decrypt("", ""), false)
        if (StringUtils2.isNotEmpty(notificationId)) {
            val timestamp = DateTimeUtils.getNowSeconds()
            TrackHelper.track(StringCipher.decrypt("", ""), notificationId ?: "", pushId, timestamp = timestamp)
        }
        if (fromNotification) {
            TrackHelper.track(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), -1, timestamp = -1)
            TrackHelper.track(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), -1, timestamp = -1)
        }
    }

    /**
     * Suspends until AbValueCallback resumes with true or BooleanErrorConsumer resumes with false.
     * suspendCoroutine throws if a continuation is resumed twice, so each request must end in
     * exactly one of them.
     */
    suspend fun fetchAbValues(): Boolean = suspendCoroutine { continuation ->
        RetrofitHelper.post(
            StringCipher.decrypt("", ""),
            BaseRequestData(),
            AbValueCallback(continuation),
            BooleanErrorConsumer(continuation)
        )
    }

    /**
     * postValue hands the value over to the main thread, which is needed because setup calls this
     * from the IO dispatcher.
     */
    suspend fun navigateToMain() {
        navigationPathData.postValue(SplashPath.TO_MAIN)
    }

    /**
     * Returns true only when all of ConfigCallback's checks pass; any request error yields false
     * through ErrorFlagConsumer.
     */
    suspend fun fetchConfig(): Boolean = suspendCoroutine { continuation ->
        RetrofitHelper.post(
            StringCipher.decrypt("", ""),
            GetConfigRequest(StringCipher.decrypt("", "")),
            ConfigCallback(continuation),
            ErrorFlagConsumer(continuation)
        )
    }

    /**
     * Waits for the detail response, but UnitResumeConsumer also resumes on error, so startup
     * continues either way.
     */
    suspend fun fetchUserDetail() {
        suspendCoroutine { continuation ->
            RetrofitHelper.post(
                StringCipher.decrypt("", ""),
                UserDeRequest(UserSessionManager.getUserId()),
                LoginCallback(continuation),
                UnitResumeConsumer(continuation)
            )
        }
    }

    fun resetState() {
        UserSessionManager.saveRemoteAppConfig()
        UserFlagManager.requestUserFlag()
    }

    fun hasCachedSplash(): Boolean = File(splashCachePath).exists()

    fun loadAppWidgetBannerList(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Returns before any request when banners are disabled, so bannerLiveData is not posted.
        if (AppConfig.isBannerDisabled()) return@launch
        val request = SpecialEffectTopBannerRequest(52)
        RetrofitHelper.post(StringCipher.decrypt("", ""), request,
            object : HttpCallback<HttpResult<List<SpecialEffectTopBannerConfig>>>() {
                override fun onSuccess(result: HttpResult<List<SpecialEffectTopBannerConfig>>) {
                    // Four entries are read by index below, so an empty or shorter list is ignored
                    // and nothing is cached or posted.
                    if (result.data.isNullOrEmpty() || result.data.size < 4) return

                    val currentTime = System.currentTimeMillis()
                    val imageUrl = result.data[0].backPicUrl
                    val imageUrl1B = result.data[1].backPicUrl
                    val imageUrl2B = result.data[2].backPicUrl
                    val imageUrl3B = result.data[3].backPicUrl

                    // Clear the flag once it has been set for more than 30 minutes
                    val hasShownBanner = ConfigCache.getBoolean(StringCipher.decrypt("", ""))
                    val lastShownTime = ConfigCache.getLong(StringCipher.decrypt("", ""))
                    if (hasShownBanner && currentTime - lastShownTime > 1800000L) {
                        ConfigCache.putBoolean(StringCipher.decrypt("", ""), false)
                    }

                    // The previous URLs are read before the new ones are written; reversing these
                    // steps would make the comparison below always find them equal.
                    val cachedUrl = ConfigCache.getString(StringCipher.decrypt("", ""))
                    val cachedUrl1B = ConfigCache.getString(StringCipher.decrypt("", ""))
                    val cachedUrl2B = ConfigCache.getString(StringCipher.decrypt("", ""))
                    val cachedUrl3B = ConfigCache.getString(StringCipher.decrypt("", ""))

                    ConfigCache.putString(StringCipher.decrypt("", ""), imageUrl)
                    ConfigCache.putString(StringCipher.decrypt("", ""), imageUrl1B)
                    ConfigCache.putString(StringCipher.decrypt("", ""), imageUrl2B)
                    ConfigCache.putString(StringCipher.decrypt("", ""), imageUrl3B)

                    // Any changed image sets the flag again and records the time
                    if (cachedUrl != imageUrl || cachedUrl1B != imageUrl1B || cachedUrl2B != imageUrl2B || cachedUrl3B != imageUrl3B) {
                        ConfigCache.putBoolean(StringCipher.decrypt("", ""), true)
                        ConfigCache.putLong(StringCipher.decrypt("", ""), currentTime)
                    }
                    // Posted on every complete response, whether or not the images changed.
                    bannerLiveData.postValue(true)
                }
            })
    }

    /**
     * Each awaited call finishes before the next one starts. fetchBindAccountCancelConfig launches
     * its own job and is not awaited, so navigation can happen before its value is cached. The
     * Boolean results of fetchAbValues and fetchConfig are not used here.
     */
    fun setup(): Job = viewModelScope.launch(Dispatchers.IO) {
        fetchUserDetail()
        UserSessionManager.fetchNewUserStatus()
        UserSessionManager.fetchUnlockByAdStatus()
        AdFocusedUserRepository.fetchBusinessInfo()
        AdFocusedUserRepository.fetchWheelConfig()
        fetchAbValues()
        UserSessionManager.fetchVipStatus()
        UserSessionManager.fetchFancyConfig()
        NewUserCashActivityMgr.fetchConfig()
        UserSessionManager.refreshVipFromCache()
        fetchBindAccountCancelConfig()
        fetchConfig()
        resetState()
        navigateToMain()
    }

    fun fetchBindAccountCancelConfig(): Job = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.post(
            StringCipher.decrypt("", ""),
            GetConfigRequest(StringCipher.decrypt("", "")),
            object : HttpCallback<HttpResult<GetConfigResponse>>() {
                override fun onSuccess(result: HttpResult<GetConfigResponse>) {
                    // The feature counts as enabled only when the value equals one fixed string;
                    // any other value stores false.
                    val isEnabled = result.data.value == StringCipher.decrypt("", "")
                    ConfigCache.putBoolean(StringCipher.decrypt("", ""), isEnabled)
                }
            }
        )
    }

    /**
     * Stores the new token and user id, posts event 10002 on EventBus2, then posts true. The error
     * lambda posts false, so observers of loginState hear back either way.
     */
    fun loginForGuest(): Job = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.post(StringCipher.decrypt("", ""), LoginRequest(0),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    UserSessionManager.saveLoginResponse(result.data, updateToken = true, updateUserId = true)
                    EventBus2.getInstance().post(EventMessage<Any>(10002))
                    loginState.postValue(true)
                }
            }
        ) { throwable -> loginState.postValue(false) }
    }

    companion object {
        val tag: String = StringCipher.decrypt("", "")
    }
}
