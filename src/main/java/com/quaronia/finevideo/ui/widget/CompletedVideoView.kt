package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.quaronia.finevideo.R

/**
 * The made video on its result page: plays the video file (looping) with the app's watermark over it
 * while [setWaterMark] says so. Playing starts once prepared when auto-play is on and the page lets it
 * ([setCanPlay]).
 */
class CompletedVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    private val waterMarkView = ImageView(context).apply {
        setImageResource(R.drawable.ic_video_mark_logo)
        visibility = View.GONE
    }
    private var cardView: View? = null
    private var autoPlay = false
    private var canPlay = true
    private var prepared = false
    private var started = false

    var scalingMode: IAliyunVodPlayer.VideoScalingMode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
        private set

    /** The file being played. */
    var videoPath: String? = null
        private set

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(waterMarkView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        videoView.setOnPreparedListener { player ->
            prepared = true
            player.isLooping = true
            if (autoPlay && canPlay) start()
        }
    }

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) {
        scalingMode = mode
    }

    /** The card the video is shown in. */
    fun setCardView(view: View?) {
        cardView = view
    }

    fun setVideoPath(path: String) {
        videoPath = path
        prepared = false
        started = false
        videoView.setVideoURI(Uri.parse(path))
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** Whether the page lets the video play now. */
    fun setCanPlay(canPlay: Boolean) {
        this.canPlay = canPlay
    }

    private fun start() {
        started = true
        videoView.start()
    }

    fun pause() {
        if (videoView.isPlaying) videoView.pause()
    }

    fun resume() {
        if (started || prepared) start()
    }

    /** True while nothing has been started. */
    fun isIdle(): Boolean = !started

    fun isPlaying(): Boolean = videoView.isPlaying

    fun release() {
        videoView.stopPlayback()
        started = false
        prepared = false
    }

    /** Whether the watermark shows over the video. */
    fun setWaterMark(show: Boolean) {
        waterMarkView.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The size of the watermark over the video. */
    fun setVideoSize(width: Int, height: Int) {
        waterMarkView.layoutParams = waterMarkView.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }

    /** The result page plays the video in its card only. */
    fun isFullScreen(): Boolean = false
}
