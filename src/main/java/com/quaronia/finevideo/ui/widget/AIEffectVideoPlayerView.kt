package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aliyun.vodplayer.media.IAliyunVodPlayer

/**
 * The video player of the AI effect pages: plays a result video from a URL, or a preview video from a local
 * file. It keeps the player's settings (cache, scaling, auto-play) and its state (source, playing, paused);
 * a new source starts at once when auto-play is on. The Aliyun player stands in here (see README), so
 * nothing is drawn.
 */
class AIEffectVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    var source: String? = null
        private set
    var isPlaying: Boolean = false
        private set
    var isPaused: Boolean = false
        private set
    var autoPlay: Boolean = false
        private set
    var cacheEnabled: Boolean = false
        private set
    var cacheDir: String? = null
        private set
    var scalingMode: IAliyunVodPlayer.VideoScalingMode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
        private set
    private var destroyed = false

    /** Puts the player into [container] when it is not there yet. */
    fun attachTo(container: ViewGroup) {
        if (parent === container) return
        (parent as? ViewGroup)?.removeView(this)
        container.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Sets up the player's cache: on or off, its folder, the longest video in seconds and its size in MB. */
    fun init(enableCache: Boolean, dir: String, maxDurationSeconds: Int, maxSizeMb: Long) {
        cacheEnabled = enableCache
        cacheDir = dir
        destroyed = false
    }

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) {
        scalingMode = mode
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** Plays the video at [url]. */
    fun setSource(url: String) {
        if (destroyed) return
        source = url
        isPlaying = false
        isPaused = false
        if (autoPlay) play()
    }

    /** Plays the video file at [path]. */
    fun setLocalSource(path: String) = setSource(path)

    fun play() {
        if (destroyed || source == null) return
        isPlaying = true
        isPaused = false
    }

    fun pause() {
        if (isPlaying) {
            isPlaying = false
            isPaused = true
        }
    }

    fun resumePlay() {
        if (isPaused) play()
    }

    fun pausePlay() = pause()

    fun release() {
        source = null
        isPlaying = false
        isPaused = false
    }

    fun destroy() {
        release()
        destroyed = true
    }
}
