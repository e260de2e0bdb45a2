/*
 * Shows a detail screen with a looping background video and a pulsing start button, and hands a
 * prediction string from its launch intent to BabyPredictEditActivity. initData runs the setup in
 * order: it marks first launch done, starts a coroutine that makes sure the video file exists in
 * storage (copying it from assets on the IO dispatcher if needed) and then plays it, starts the
 * button animation and logs a page view. A lifecycle observer, registered only once playback
 * begins, saves the playback position in the view model on pause and seeks back to it on resume.
 * Clicks are debounced through ClickUtils, and the companion start puts the prediction into the
 * intent as an extra.
 */
package com.quaronia.finevideo.module.detail.baby

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ResourceUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBabyPredictDetailBinding
import com.quaronia.finevideo.module.detail.baby.vm.BabyPredictDetailVM
import com.quaronia.finevideo.module.making.BabyPredictEditActivity
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ClickUtils
import unnamed.StringDecoder
import unnamed.TrackHelper
import unnamed.UserSessionManager
import java.io.File

/**
 *
 * @Description: 生宝宝预测详情
 */
class BabyPredictDetailActivity :
    BaseVBActivity<ActivityBabyPredictDetailBinding, BabyPredictDetailVM>(), View.OnClickListener {

    //动画
    private var animatorSet: AnimatorSet? = null

    /**
     * The video copy runs in a coroutine, so the pulse animation and page tracking start without
     * waiting for it.
     */
    override fun initData() {
        //更新首次标记
        UserSessionManager.markFirstLaunchDone()
        //初始化视频背景
        initBackgroundVideo()
        //开始动画
        startPulseAnimation()
        //打点记录
        TrackHelper.trackPageShow(getViewModel().source, "", TrackHelper.getPageParams())
    }

    override fun initListener() {
        getBinding().ivBack.setOnClickListener(this)
        getBinding().ivStartPredict.setOnClickListener(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Both animators target the start button and share the same range and timing; only the
     * property name decoded at runtime tells them apart.
     */
    private fun startPulseAnimation() {
        // 第一个动画：在 0.95 与 1 之间往复
        val firstPulse = ObjectAnimator.ofFloat(getBinding().ivStartPredict, StringDecoder.decode("", ""), 0.95f, 1f).apply {
            repeatMode = ValueAnimator.REVERSE // 来回运动
            repeatCount = ValueAnimator.INFINITE // 无限循环
            // With REVERSE, 300 ms is one direction, so one full 0.95 to 1 to 0.95 cycle takes 600
            // ms.
            duration = 300
        }

        // 第二个动画：在 0.95 与 1 之间往复
        val secondPulse = ObjectAnimator.ofFloat(getBinding().ivStartPredict, StringDecoder.decode("", ""), 0.95f, 1f).apply {
            repeatMode = ValueAnimator.REVERSE // 来回运动
            repeatCount = ValueAnimator.INFINITE // 无限循环
            duration = 300
        }

        // 创建动画集合
        animatorSet = AnimatorSet().apply {
            // Both animators repeat forever, so the set never ends by itself; onDestroy cancels
            // it.
            playTogether(firstPulse, secondPulse)
            start() // 开始动画
        }
    }

    override fun onClick(v: View?) {
        // A click counted as too fast is dropped entirely, so neither navigation nor tracking runs
        // for it.
        if (!ClickUtils.isFastClick()) {
            when (v?.id) {
                com.syvivel.camera.R.id.iv_back -> {
                    closePage()
                    TrackHelper.trackClick(
                        getViewModel().source,
                        StringDecoder.decode("", ""),
                        null,
                        "",
                        TrackHelper.getPageParams()
                    )
                }
                R.id.iv_start_predict -> {
                    // A missing extra becomes an empty string, so the edit screen always receives
                    // a non-null value.
                    val prediction = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
                    BabyPredictEditActivity.start(this, prediction)
                    TrackHelper.trackClick(
                        getViewModel().source,
                        StringDecoder.decode("", ""),
                        null,
                        "",
                        TrackHelper.getPageParams()
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite animators, which would otherwise keep running against the
        // button view.
        animatorSet?.cancel()
    }

    /**
     * 初始化背景视频
     */
    private fun initBackgroundVideo() {
        lifecycleScope.launch {
            //检测视频是否已解压并存在设备中
            var isExist = File(FileUtils.getStorageDir() + File.separator + StringDecoder.decode("", "")).exists()
            // If the copy fails, isExist stays false and the check below ends the coroutine.
            if (!isExist) {
                //如果视频没有存储在手机中先解压出来
                withContext(Dispatchers.IO) {
                    isExist =
                        ResourceUtils.copyFileFromAssets(
                            StringDecoder.decode("", ""),
                            FileUtils.getStorageDir()
                        )
                }
            }
            // With neither an existing file nor a successful copy, no video is loaded and the
            // lifecycle observer is never added.
            if (!isExist) {
                return@launch
            }
            withContext(Dispatchers.Main) {
                getBinding().vvBg.apply {
                    // The observer is brought up to the current lifecycle state when added, so an
                    // already resumed activity gets ON_RESUME at once and seeks to the saved
                    // position.
                    lifecycle.addObserver(playerLifecycleObserver)
                    //加载并播放视频
                    setVideoPath(FileUtils.getStorageDir() + File.separator + StringDecoder.decode("", ""))
                    start()
                    //重复播放
                    setOnCompletionListener {
                        // Restarting on completion makes the background video loop.
                        start()
                    }
                }
            }
        }
    }

    /**
     * 视频生命周期管理
     */
    private val playerLifecycleObserver by
    lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    //继续播放
                    getBinding().vvBg.apply {
                        // Resumes from the position stored at the last ON_PAUSE.
                        seekTo(getViewModel().position)
                        start()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    //保存进度
                    getBinding().vvBg.apply {
                        // The position is kept in the view model, so it is still there when
                        // ON_RESUME seeks back to it.
                        getViewModel().position = currentPosition
                        //暂停
                        pause()
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    //停止播放
                    getBinding().vvBg.apply {
                        // Suspending releases the player, and clearing the listener stops the
                        // completion callback from restarting it after destroy.
                        suspend()
                        setOnCompletionListener(null)
                    }
                }

                else -> {
                    // do nothing
                }
            }
        }
    }

    companion object {
        fun start(context: Context, prediction: String) {
            // The prediction is stored under an extra key that is decoded at runtime.
            context.startActivity(Intent().putExtra(StringDecoder.decode("", ""), prediction).apply {
                setClass(context, BabyPredictDetailActivity::class.java)
            })
        }
    }

}
