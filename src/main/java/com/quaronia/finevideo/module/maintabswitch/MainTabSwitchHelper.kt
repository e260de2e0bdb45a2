/*
 * Shows an interstitial ad when the user switches bottom tabs, but only if a cooldown has passed
 * and an ad is ready. start must run first: it begins loading and ties the loader's release to the
 * activity's destruction. onTabSwitched reads isAdLoaded and lastShowTime, which the listener
 * callbacks update, and closing a shown ad reloads so the next one is ready.
 */
package com.quaronia.finevideo.module.maintabswitch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.quaronia.finevideo.ui.activity.MainActivity
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AppLogger
import unnamed.StringCipher

/**
 * 主页底部 Tab 切换插屏广告辅助
 *
 * 切换 Tab 时，当距离上次展示间隔超过冷却时间且插屏已加载时展示。
 * Activity 销毁时通过 Lifecycle 自动释放广告。
 */
class MainTabSwitchHelper(val activity: MainActivity) {

    private var adLoader: AdLoader3? = null
    private var isAdLoaded = false
    private var lastShowTime = 0L
    private var isStarted = false
    private var retryCount = 0

    /**
     * 初始化并加载插屏，并注册 Lifecycle，Activity 销毁时自动释放广告
     */
    fun start() {
        // Stops a second start from loading twice or adding a second lifecycle observer.
        if (isStarted) return
        // Nothing loads for an activity that is already going away, and isStarted stays false, so
        // onTabSwitched then does nothing.
        if (activity.isDestroyed || activity.isFinishing) return
        isStarted = true
        loadAd()
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        // Nulling the reference turns later safe-call show and load calls into
                        // no-ops.
                        adLoader?.release()
                        adLoader = null
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Tab 已切换，在此尝试展示插屏
     * @param tabIndex 当前 Tab 索引，第 3 个（下标 2）为特殊页不展示
     */
    fun onTabSwitched(tabIndex: Int) {
        if (!isStarted) return
        // Index 2 is skipped whatever the cooldown or load state.
        if (tabIndex == 2) {
            AppLogger.e(TAG, StringCipher.decrypt("", ""))
            return
        }
        // lastShowTime starts at 0, so the first switch passes; later, a switch 5_000 ms after a
        // show is skipped, while one at 8_000 ms or more proceeds.
        if (System.currentTimeMillis() - lastShowTime < MIN_SHOW_INTERVAL_MS) {
            AppLogger.e(TAG, StringCipher.decrypt("", ""))
            return
        }
        if (!isAdLoaded) {
            AppLogger.e(TAG, StringCipher.decrypt("", ""))
            return
        }
        adLoader?.show(activity)
        // The cooldown counts from the moment show is requested.
        lastShowTime = System.currentTimeMillis()
        AppLogger.i(TAG, StringCipher.decrypt("", ""))
    }

    /**
     * 释放旧插屏并重新加载，失败时最多重试 [MAX_RETRY_COUNT] 次
     */
    fun loadAd() {
        // Releasing first means only one loader is held at a time.
        adLoader?.release()
        adLoader = AdLoader3(activity, AdRequest(StringCipher.decrypt("", ""))).apply {
            setAdListener(object : AdListener {
                override fun onAdLoaded() {
                    isAdLoaded = true
                    AppLogger.i(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
                }

                override fun onAdShowed() {
                    // Clearing the flag stops the same ad being shown again before a new one
                    // loads.
                    isAdLoaded = false
                }

                override fun onAdClosed() {
                    loadAd()
                }

                override fun onAdFailed(message: String?) {
                    AppLogger.e(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + message)
                    // Past MAX_RETRY_COUNT retries, failures are only logged and no further load
                    // is tried.
                    if (retryCount >= MAX_RETRY_COUNT) {
                        AppLogger.e(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
                        return
                    }
                    retryCount++
                    adLoader?.load()
                    AppLogger.i(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
                }
            })
        }
        adLoader?.load()
    }

    companion object {
        @JvmField
        val TAG = StringCipher.decrypt("", "")

        /** 上次展示后至少间隔多久（毫秒）才再次展示 */
        const val MIN_SHOW_INTERVAL_MS = 8_000L

        const val MAX_RETRY_COUNT = 3
    }
}
