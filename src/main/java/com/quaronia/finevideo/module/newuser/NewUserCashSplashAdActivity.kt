/*
 * Hosts a splash ad for the new-user module and closes itself once the ad closes, errors, fails,
 * is skipped or does not load in time. initData starts loading into the container view and arms a
 * 10-second timer; a successful load cancels that timer and shows the ad. Every exit goes through
 * finish, which always sets RESULT_OK, so a caller that started this for a result cannot tell a
 * shown ad from a failure.
 */
package com.quaronia.finevideo.module.newuser

import androidx.lifecycle.ViewModel
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityNewUserCashSplashAdBinding
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdLog
import unnamed.AdRequest
import unnamed.StringDecoder

/**
 * 新手模块开屏广告
 */
class NewUserCashSplashAdActivity : BaseVBActivity<ActivityNewUserCashSplashAdBinding, ViewModel>() {

    private var adSlotId: String = StringDecoder.decode("", "")
    private var splashAd: AdLoader3? = null

    /**
     * Holds the pending timeout; it is disposed when the ad loads and replaced whenever a new
     * timeout starts.
     */
    var timerDisposable: Disposable? = null

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentBar()
            .init()
    }

    override fun initData() {
        startSplashAd()
    }

    override fun initListener() {

    }

    override fun initView() {

    }

    private val adListener: AdListener = object : AdListener {
        override fun onAdLoaded() {
            // Cancelling first keeps the timeout from finishing the activity while the ad is on
            // screen.
            timerDisposable?.dispose()
            splashAd?.show(this@NewUserCashSplashAdActivity)
        }

        override fun onAdShow() {
        }

        override fun onAdClosed() {
            AdLog.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            finish()
        }

        override fun onAdError(error: AdError?) {
            finish()
        }

        override fun onAdSkip() {
            finish()
        }

        override fun onAdFailed(errorMessage: String?) {
            finish()
        }
    }

    private fun startSplashAd() {

        val callback = AdCallback().apply {
            setContainer(
                binding.flStartAdContainer
            )
        }
        splashAd =
            AdLoader3(this, AdRequest(adSlotId), callback, adListener).apply {
                initialize()
                load()
            }
        startTimeout()
    }

    // 超时未加载到广告则直接关闭
    private fun startTimeout() {
        timerDisposable?.dispose()
        // Calls finish after 10000 ms unless onAdLoaded has disposed the timer first.
        timerDisposable = Observable.timer(10000, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }
    }

    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the loader after the base teardown; splashAd is still null if startSplashAd
        // never ran.
        splashAd?.release()
    }

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode("", "")
    }
}
