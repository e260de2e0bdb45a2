/*
 * Wraps an ad loader for one placement, keeps a load state, and reports load, failure and reward
 * results through callbacks the caller assigns. The loader is built lazily on first access, with a
 * listener that updates the state and fires the callbacks. When load is asked to show after
 * loading, the listener calls show() again once the ad is ready. The host activity is held weakly,
 * so show stops once it is gone or the loader is destroyed. skipped is reset on each show and set
 * by the listener, and together with the reward flag it decides the result passed on close.
 */
package com.quaronia.finevideo.module.adhelper

import android.app.Activity
import java.lang.ref.WeakReference

class NiceTempAdHelper(
    hostActivity: Activity,
    val adPosition: String,
) {

    private val tag: String by lazy {
        unnamed.StringCipher.W7C("", "") + adPosition
    }

    private val activityRef = WeakReference<Activity>(hostActivity)

    private val holderCache = HashMap<String, unnamed.TipConfig>()

    private val adHolder: unnamed.AdLoader3 by lazy {
        unnamed.AdLoader3(
            hostActivity,
            unnamed.AdRequest(adPosition)
        ).apply {
            setAdListener(object : unnamed.AdListener {
                override fun onAdShowFailed(error: unnamed.AdError?) {
                    unnamed.AppLogger.e(tag, unnamed.StringCipher.W7C("", "") + error?.errorMessage())
                }

                override fun onAdLoaded() {
                    state = NiceAdState.IS_READY
                    loadedCallback?.invoke()
                    unnamed.AppLogger.i(tag, unnamed.StringCipher.W7C("", "") + isReady)
                    // showWhenReady is only set by load(true), so this re-enters show(), which
                    // checks again for abort and readiness before displaying.
                    if (showWhenReady) {
                        show()
                    }
                }


                override fun onAdClosed() {
                    state = NiceAdState.SHOWED
                    unnamed.AppLogger.i(
                        tag,
                        unnamed.StringCipher.W7C("", "") + lastResult.isRewarded + unnamed.StringCipher.W7C("", "") + skipped
                    )
                    // True when rewarded or not skipped: rewarded false with skipped true gives
                    // false, while rewarded false with skipped false gives true.
                    resultCallback?.invoke(lastResult.isRewarded || !skipped)
                }

                override fun onAdFailed(s: String?) {
                    unnamed.AppLogger.e(tag, unnamed.StringCipher.W7C("", "") + s)
                    state = NiceAdState.FAILED
                    failedCallback?.invoke()
                }

                override fun onAdDismissed() {}

                override fun onAdHidden() {
                }

                override fun onSkippedVideo() {
                    skipped = true
                }
            })
        }
    }
    private var state = NiceAdState.INITIALIZED
    private var showWhenReady = false
    var skipped = false

    var resultCallback: ((Boolean) -> Unit)? = null
    var loadedCallback: (() -> Unit)? = null
    var failedCallback: (() -> Unit)? = null

    /**
     * 当前界面如果被销毁, 则直接退出异步流程
     */
    private fun shouldAbort() = activityRef.get() == null || adHolder.isDestroyed

    /**
     * Clearing the reference first makes shouldAbort true even when the loader was already
     * destroyed and the early return leaves state unchanged.
     */
    fun destroy() {
        activityRef.clear()
        // Reading adHolder here creates the lazy loader if it was never used, just before
        // destroying it.
        if (adHolder.isDestroyed) {
            return
        }
        state = NiceAdState.DESTROY
        adHolder.destroy()
    }

    fun load(showAfterLoad: Boolean = false) {
        unnamed.AppLogger.i(
            tag,
            unnamed.StringCipher.W7C("", "")
        )
        // Overwritten on every call, so a plain load() drops an auto-show set earlier.
        showWhenReady = showAfterLoad
        adHolder.load()
        state = NiceAdState.LOADING
    }

    /**
     * 广告未就绪时询问调用方是否需要显示loading动画(参数为广告是否正在加载),
     * 需要则加载广告并在加载完成后展示
     */
    fun show(
        askIfNeedShowLoadingAnim: ((Boolean) -> Boolean)? = null
    ) {
        unnamed.AppLogger.i(tag, unnamed.StringCipher.W7C("", ""))
        skipped = false
        if (shouldAbort()) {
            unnamed.AppLogger.e(tag, unnamed.StringCipher.W7C("", ""))
            return
        }
        if (!isAdReady()) {
            // The callback is told whether a load is in progress; a null callback or a false
            // answer means no reload and the call just returns.
            val shouldShowLoadingAnim = askIfNeedShowLoadingAnim?.invoke(state == NiceAdState.LOADING) == true
            if (shouldShowLoadingAnim) {
                // Reloading with showAfterLoad makes onAdLoaded call show() once the ad arrives.
                load(showAfterLoad = true)
            }
            unnamed.AppLogger.e(tag, unnamed.StringCipher.W7C("", ""))
            return
        }
        // The ad is shown only on a live, non-finishing activity; otherwise nothing happens.
        activityRef.get()?.takeIf {
            !it.isDestroyed && !it.isFinishing
        }?.let {
            adHolder.show(it)
        }
    }

    fun showToast(message: String) {
        activityRef.get()?.let {
            unnamed.ToastUtils2.show(message, it)
        }
    }

    fun cancelShowWhenReady() {
        showWhenReady = false
    }

    /**
     * Readiness comes from the loader itself, not from the state field.
     */
    fun isAdReady() = adHolder.isReady

}
