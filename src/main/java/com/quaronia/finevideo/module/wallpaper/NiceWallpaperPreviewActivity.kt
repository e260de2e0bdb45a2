/*
 * Shows a full-screen preview of a wallpaper file, as a still image or as a muted looping video,
 * under a clock and date, and lets the user apply it. The source path comes from an intent extra,
 * and loadWallpaper uses the view model's path check to choose between image and video. Applying
 * is gated by VIP status or by an unlock returned from the VIP screen. The outcome, whether from
 * the helper callback or from a request-code-1003 result, goes through handleVipResult, which
 * finishes with RESULT_OK on success. Video playback follows the activity lifecycle through
 * playerObserver.
 */
package com.quaronia.finevideo.module.wallpaper

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.blankj.utilcode.util.TimeUtils
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityNiceWallpaperPreviewBinding
import com.quaronia.finevideo.ui.activity.VipActivity
import unnamed.AppLogger
import unnamed.GlideImageLoader
import unnamed.PlatformChecker
import unnamed.StringCipher
import unnamed.TextStyleHelper
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.WallpaperCallback
import unnamed.WallpaperHelper

/**
 * 预览动态壁纸
 */
class NiceWallpaperPreviewActivity :
    BaseVBActivity<ActivityNiceWallpaperPreviewBinding, NiceWallpaperPreviewVM>() {

    companion object {
        /**
         * Request code for the VIP screen; a RESULT_OK reply may set vipUnlocked and replay the
         * apply button click.
         */
        private const val VIP_REQUEST_CODE = 1004
        private val EXTRA_SOURCE_PATH = StringCipher.decrypt("", "")
        private val EXTRA_ALLOW_TRIAL = StringCipher.decrypt("", "")

        /**
         * Starts the preview for a result with request code 1003, the same code that
         * onActivityResult treats as the apply outcome; allowTrial defaults to false.
         */
        fun start3(activity: Activity, sourcePath: String, allowTrial: Boolean = false) {
            with(Intent(activity, NiceWallpaperPreviewActivity::class.java)) {
                putExtra(StringCipher.decrypt("", ""), sourcePath)
                putExtra(StringCipher.decrypt("", ""), allowTrial)
                activity.startActivityForResult(this, 1003)
            }
        }
    }

    /**
     * An empty string when the extra is absent; this value feeds both the preview loading and the
     * apply call.
     */
    private var mWallpaperPath = ""
    /**
     * Lazy, so only the video branch of loadWallpaper creates a player.
     */
    private val mediaPlayer:MediaPlayer by lazy { MediaPlayer()}
    /**
     * Set only in the prepared callback, because MediaPlayer start and pause are invalid before
     * preparation.
     */
    private var isPlayerReady = false

    override fun initViews() {
        TrackHelper.trackPageView(StringCipher.decrypt("", ""),"",TrackHelper.currentPage())
        mWallpaperPath = intent.getStringExtra(EXTRA_SOURCE_PATH)?:""

        mBinding.ivBack.setOnClickListener {
            TrackHelper.trackEvent(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), null, null, TrackHelper.currentPage())
            finish()
        }
        TextStyleHelper.applyTextStyle(mBinding.tvClock.context, mBinding.tvClock, false, StringCipher.decrypt("", ""))
        mBinding.tvClock.text = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringCipher.decrypt("", "")))
        mBinding.tvDate.text = TimeUtils.getNowString(
            TimeUtils.getSafeDateFormat(
            StringCipher.decrypt("", "") + TimeUtils.getChineseWeek(System.currentTimeMillis()))
        )
        
        mBinding.clBtnBottom.setOnClickListener {
             // Without active VIP or an unlock from the VIP screen, the click opens that screen
             // instead of applying; the flag passed is the inverse of allowTrial.
             if(!UserSessionManager.hasActiveVip() && !mViewModel.vipUnlocked) {
                VipActivity.LAUNCHER.startForResult(this, mWallpaperPath, VIP_REQUEST_CODE, !intent.getBooleanExtra(EXTRA_ALLOW_TRIAL, false))
                TrackHelper.trackEvent(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), null, null, TrackHelper.currentPage())
                return@setOnClickListener
            }
            // The helper's result goes to handleVipResult, which is the same handler used for the
            // 1003 result.
            WallpaperHelper.applyWallpaper(mWallpaperPath, true, this, object : WallpaperCallback {
                override fun onResult(success: Boolean) {
                    handleVipResult(success)
                }
            })
        }
        // Setup failures, such as setDataSource throwing on a bad path, are caught so the activity
        // stays open; the toast is posted to the root view's queue.
        try {
            loadWallpaper()
        } catch (e: Exception) {
            e.printStackTrace()
            mBinding.root.post {
                ToastUtils2.show(StringCipher.decrypt("", ""), this)
            }
        }
    }

    /**
     * 加载动态壁纸源
     */
    private fun loadWallpaper() {
        // A path that does not match as video is loaded as an image, and the texture view is
        // hidden.
        if (!mViewModel.isVideoPath(mWallpaperPath)) {
            mBinding.viewFullTexture.visibility = View.GONE
            GlideImageLoader.loadImage(
                this,
                mWallpaperPath,
                mBinding.ivPreview
            )
            return
        }

        mediaPlayer.apply {
            isLooping = true
            setVolume(0f,0f)
        }
        // The observer is registered only for video sources, so lifecycle-driven pause, resume and
        // release apply only when a player exists.
        lifecycle.addObserver(playerObserver)
        mediaPlayer.setDataSource(mWallpaperPath)
        // Hands the reported width and height to the texture view, posted to the view's queue.
        mediaPlayer.setOnVideoSizeChangedListener { player, width, height ->
            mBinding.viewFullTexture.post {
                mBinding.viewFullTexture.setVideoSize(width,height)
            }
        }
        mBinding.viewFullTexture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                // Preparation waits until a surface exists and runs asynchronously; the prepared
                // callback marks the player ready and starts it.
                mediaPlayer.setSurface(Surface(surface))
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener {
                    isPlayerReady = true
                    mediaPlayer.start()
                }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Returning true lets the texture view release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    //视图生命周期感知者
    private val playerObserver by lazy {
        LifecycleEventObserver { source, event ->
          when(event){
              Lifecycle.Event.ON_RESUME -> {
                  // Ignored before preparation; resume starts only a stopped player, and pause
                  // pauses only a playing one.
                  if (!isPlayerReady) return@LifecycleEventObserver
                  if (!mediaPlayer.isPlaying) {
                      mediaPlayer.start()
                  }
              }
              Lifecycle.Event.ON_PAUSE -> {
                  if (!isPlayerReady) return@LifecycleEventObserver
                  if (mediaPlayer.isPlaying) {
                      mediaPlayer.pause()
                  }
              }
              Lifecycle.Event.ON_DESTROY -> {
                  // Releases without a readiness check, so it also runs when preparation never
                  // finished.
                  mediaPlayer.release()
              }
              else -> {}
          }
        }
    }

    override fun initData() {

    }

    override fun setListeners() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1003) {
            // On some platforms the result code is not relied on, and the helper is asked whether
            // the wallpaper is actually applied.
            val success = if (PlatformChecker.isResultCodeUnreliable()) {
                WallpaperHelper.isApplied(this)
            } else {
                resultCode == Activity.RESULT_OK
            }
            handleVipResult(success)
        } else if (requestCode == VIP_REQUEST_CODE) {
            // Stores the returned unlock flag and, if it is set, replays the apply click so the
            // user need not tap again.
            if (resultCode == Activity.RESULT_OK) {
                mViewModel.vipUnlocked =
                    data?.getBooleanExtra(StringCipher.decrypt("", ""), false) ?: false
                if (mViewModel.vipUnlocked) {
                    mBinding.clBtnBottom.performClick()
                }
            }
        }
        AppLogger.log(
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", "") + requestCode + StringCipher.decrypt("", "") + resultCode
        )
    }

    override fun onResume() {
        super.onResume()
        val bottomText = StringCipher.decrypt("", "")
        // Relabels the bottom button once VIP is active, for example after returning from the VIP
        // screen; the comparison skips an identical label.
        if (UserSessionManager.hasActiveVip()
            && mBinding.tvBtnBottom.text != bottomText) {
            mBinding.tvBtnBottom.text = bottomText
        }
    }

    /**
     * On success, returns RESULT_OK with the unlock flag in the data and closes; on failure, it
     * only shows a toast and stays open.
     */
    private fun handleVipResult(success: Boolean) {
        if (success) {
            ToastUtils2.show(StringCipher.decrypt("", ""), this)
            TrackHelper.trackSuccess(StringCipher.decrypt("", ""))
            val data = Intent().putExtra(
                StringCipher.decrypt("", ""),
                mViewModel.vipUnlocked
            )
            setResult(Activity.RESULT_OK,data)
            finish()
        } else {
            ToastUtils2.show(StringCipher.decrypt("", ""), this)
        }
    }

    override fun onPageLeave() {
        super.onPageLeave()
        TrackHelper.trackEvent(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), null, null, TrackHelper.currentPage())
    }

}
