/*
 * Shows a splash ad and closes the screen when the ad ends, fails, is skipped or times out.
 * initData chooses the ad product id from intent extras, then loadSplashAd builds an AdLoader3
 * with a callback bound to the ad container and the activity's listener, initializes and loads it,
 * and starts a timeout. When the ad loads, the listener cancels the timeout and shows the ad;
 * every other outcome except exposure finishes the activity.
 */
package com.quaronia.finevideo.module.splashad

import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySplashAdBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import me.jessyan.autosize.internal.CancelAdapt
import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdLog
import unnamed.AdRequest
import unnamed.StringCipher
import unnamed.UserState

/**
 * 开屏广告页面
 */
@Route(path = "/app/AppSplashAdActivity")
class SplashAdActivity : BaseVBActivity<ActivitySplashAdBinding, ViewModel>(), CancelAdapt {
    var timeoutDisposable: Disposable? = null
    private var splashAdManager: AdLoader3? = null
    private var adProductId = AdProductIdConst.SPLASH_4.getDefaultId()

    override fun initListener() = Unit

    override fun initView() = Unit

    override fun initData() {
        if (intent.getBooleanExtra(StringCipher.decrypt("", ""), false)) {
            adProductId = AdProductIdConst.SPLASH_4.getFirstVariantId()
        }
        // This check runs after the first, so if both extras are true the second variant id wins.
        if (intent.getBooleanExtra(StringCipher.decrypt("", ""), false)) {
            adProductId = AdProductIdConst.SPLASH_4.getSecondVariantId()
        }
        loadSplashAd()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false).transparentBar().init()
    }

    private fun loadSplashAd() {
        val adCallback = AdCallback()
        adCallback.bindContainer(getBinding().flStartAdContainer)
        splashAdManager =
            AdLoader3(this@SplashAdActivity, AdRequest(adProductId), adCallback, adListener)
        splashAdManager?.init()
        splashAdManager?.load()
        startTimeout()
    }

    // 超时仍未展示广告则关闭页面
    private fun startTimeout() {
        // Disposing any earlier timer first keeps a single pending timeout.
        timeoutDisposable?.dispose()
        // 10 * 1000 ms gives a 10-second window for the ad to load before the page closes.
        timeoutDisposable = Observable.timer(10 * 1000L, TimeUnit.MILLISECONDS).subscribe {
            this.finish()
        }

    }

    private val adListener = object : AdListener {
        override fun onAdFailed(msg: String?) {
            finish()
        }

        override fun onAdClosed() {
            UserState.setSplashAdClosed(true)
            AdLog.d(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
            finish()
        }

        override fun onAdError(error: AdError?) {
            finish()
        }

        override fun onAdLoaded() {
            // The timeout is cancelled only here, so after a load, closing depends on the listener
            // callbacks.
            timeoutDisposable?.dispose()
            splashAdManager?.show(this@SplashAdActivity)
        }

        override fun onAdSkipped() {
            finish()
        }

        override fun onAdExposure() {
            // Stores the exposure time in epoch milliseconds.
            UserState.setLastSplashAdTime(System.currentTimeMillis())
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        splashAdManager?.destroy()
        // Disposing here stops a pending timeout from calling finish after destruction.
        timeoutDisposable?.dispose()
    }

    companion object {
        @JvmField
        val logTag = StringCipher.decrypt("", "")
    }
}
