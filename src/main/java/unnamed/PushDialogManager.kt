package unnamed

import android.content.ComponentName
import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.module.pushdialog.NicePushDialogExtraConfig
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object PushDialogManager{
    private val TAG = StringDecoder.decode("", "")
    private var timer: Disposable ?=null
    private var requested =false
    var backPicUrl =""
    var duration =10
    var dailyShowTimes =2
    var showInterval = 30
    private const val DEFAULT_DURATION = 10
    private const val DEFAULT_DAILY_SHOW_TIMES = 2
    private const val DEFAULT_SHOW_INTERVAL = 30
    private const val POLL_PERIOD_SECONDS = 30L

    private fun onTimerTick(timeValue: Long) {
        AppLogger.d(TAG, StringDecoder.decode("", ""))
        tryShow()
    }

    private fun onFetchError(throwable: Throwable) {
        AppLogger.d(
            TAG,
            StringDecoder.decode("", "") + duration + StringDecoder.decode(
                "",
                ""
            ) + dailyShowTimes + StringDecoder.decode("", "") + showInterval
        )
        scheduleTimer()
    }

    private fun tryShow() {
        if (!canShowToday()) {
            return
        }
        if (AppSettings.instance.shouldBlockPushDialog()){
            AppLogger.d(TAG,StringDecoder.decode("", ""))
            return
        }
        if (WallpaperHelper.isWallpaperActive()) {
            AppLogger.d(TAG,StringDecoder.decode("", ""))
            TrackHelper.trackEvent(StringDecoder.decode("", ""))
            return
        }
        TrackHelper.trackEventWithValue(StringDecoder.decode("", ""), WallpaperHelper.getWallpaperState(Utils.getApp()))
        ThreadUtils.runOnMainNow {
            launchMainActivity()
        }
    }

    private fun launchMainActivity(){
        AppLogger.d(TAG,StringDecoder.decode("", ""))
        val intent = Intent(StringDecoder.decode("", "")).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(StringDecoder.decode("", ""))
            component = ComponentName(StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
        ActivityLauncher.start(intent)
    }

    private fun canShowToday(): Boolean {
        if (duration < 0) {
            AppLogger.w(TAG, StringDecoder.decode("", "") + duration + StringDecoder.decode("", ""))
            cancelTimer()
            return false
        }

        // 获取现在是哪一天
        val currentDay = DateTimeUtils.getDayNumber(System.currentTimeMillis())

        // 获取保存的第一次显示的时间
        val saveDay = PreferenceStore.getInt(StringDecoder.decode("", ""), -1)

        // 保存的上次弹框显示的时间
        val lastTime = PreferenceStore.getLong(StringDecoder.decode("", ""), 0L)

        //计算当前时间 和 上次弹框时间的间隔 (毫秒数)
        val diff = System.currentTimeMillis() - lastTime
        val needInterval = diff > showInterval * 60 * 1000L
        if (currentDay == saveDay) {
            //保存的第一次显示的展示时间 和 当前时间 一样
            if (!needInterval){
                AppLogger.w(TAG,StringDecoder.decode("", "") + showInterval + StringDecoder.decode("", "") + diff / 60 / 1000 + StringDecoder.decode("", ""))
                return false
            }
            val showCount = PreferenceStore.getInt(StringDecoder.decode("", ""), 0)
            AppLogger.d(TAG, StringDecoder.decode("", "") + dailyShowTimes + StringDecoder.decode("", "") + showCount)
            val canShow = dailyShowTimes > showCount
            if (!canShow){
                cancelTimer()
            }
            return canShow
        }
        if (currentDay - saveDay == 1 && !needInterval){
            AppLogger.w(TAG, StringDecoder.decode("", "") + showInterval + StringDecoder.decode("", "") + diff / 60 / 1000 + StringDecoder.decode("", ""))
            return false
        }
        //当前天数比保存的天数大, 进行初始化
        PreferenceStore.putInt(StringDecoder.decode("", ""), 0)
        PreferenceStore.putInt(StringDecoder.decode("", ""), currentDay)
        return dailyShowTimes > 0
    }

    fun scheduleTimer() {
        if (!requested){
            fetchConfig()
            return
        }
        cancelTimer()
        val isDisabled = DebugFlags.disabled
        if (isDisabled) {
            AppLogger.w(TAG, StringDecoder.decode("", ""))
            return
        }
        timer = Observable.interval(POLL_PERIOD_SECONDS, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onTimerTick(it)
            }
    }

    private fun cancelTimer(){
        timer?.dispose()
        timer = null
        AppLogger.i(TAG, StringDecoder.decode("", ""))
    }

    private fun fetchConfig() {
        if (requested) return
        AppLogger.d(TAG, StringDecoder.decode("", ""))
        requested = true

        if (DebugFlags.serverUrl.isEmpty() || DebugFlags.disabled) {
            AppLogger.d(TAG, StringDecoder.decode("", ""))
            return
        }
        RetrofitHelper.requestBannerConfig(StringDecoder.decode("", ""), SpecialEffectTopBannerRequest(54), BannerConfigCallback(), {
            onFetchError(it)
        })
    }

    private fun parseExtraConfig(json: String): NicePushDialogExtraConfig {
        return try {
            val jsonElement = JsonParser.parseString(json)
            val jsonObject = jsonElement.asJsonObject
            val type = object : TypeToken<NicePushDialogExtraConfig>() {}.type
            Gson().fromJson(jsonObject, type) as NicePushDialogExtraConfig
        } catch (ex: Exception) {
            NicePushDialogExtraConfig(DEFAULT_DURATION, DEFAULT_DAILY_SHOW_TIMES, DEFAULT_SHOW_INTERVAL)
        }
    }

    private class BannerConfigCallback : HttpCallback<HttpResult<List<SpecialEffectTopBannerConfig>>>() {
        override fun onSuccess(response: HttpResult<List<SpecialEffectTopBannerConfig>>) {
            response.let {
                if (!it.data.isNullOrEmpty()) {
                    val bannerConfig = response.data[0]
                    backPicUrl = bannerConfig.backPicUrl
                    val extraConfig = parseExtraConfig(bannerConfig.redirectUrl)
                    duration = extraConfig.duration
                    dailyShowTimes = extraConfig.dailyShowTimes
                    showInterval = extraConfig.showInterval
                    AppLogger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + duration + StringDecoder.decode("", "") + dailyShowTimes + StringDecoder.decode("", "") + showInterval)
                    scheduleTimer()
                }
            }
        }
    }
}
