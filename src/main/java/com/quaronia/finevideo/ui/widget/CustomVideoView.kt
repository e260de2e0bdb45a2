package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import unnamed.VideoSizeListener

/**
 * The video view of the template detail pages: plays a backend video given its play credential. It
 * keeps the player's settings (mute, cache, scaling, auto-play) and its state (prepared, playing,
 * paused); playing starts once prepared when auto-play is on and the page lets it ([setCanPlay]).
 * The Aliyun player stands in here (see README), so nothing is drawn: a start counts as the first frame.
 */
class CustomVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var playAuth: AliyunPlayAuth? = null
    private var autoPlay = false
    private var canPlay = true
    private var playing = false
    private var paused = false
    private var firstFrameShown = false
    private var firstFrameListener: (() -> Unit)? = null
    private var videoSizeListener: VideoSizeListener? = null

    var isMute: Boolean = false
        private set
    var scalingMode: IAliyunVodPlayer.VideoScalingMode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
        private set
    var cacheEnabled: Boolean = false
        private set
    var cacheDir: String? = null
        private set

    fun setMuteMode(mute: Boolean) {
        isMute = mute
    }

    fun setMVideoSizeListener(listener: VideoSizeListener?) {
        videoSizeListener = listener
    }

    fun enableCache(enabled: Boolean, dir: String?, maxDurationSeconds: Int, maxSizeMb: Long) {
        cacheEnabled = enabled
        cacheDir = dir
    }

    fun setCacheConfig(enabled: Boolean, dir: String?, maxDurationSeconds: Int, maxSizeMb: Long) =
        enableCache(enabled, dir, maxDurationSeconds, maxSizeMb)

    fun setVideoScalingMode(mode: IAliyunVodPlayer.VideoScalingMode) {
        scalingMode = mode
    }

    fun setOnFirstFrameStartListener(listener: () -> Unit) {
        firstFrameListener = listener
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** Whether the page lets the video play (it is on screen). */
    fun setCanPlay(canPlay: Boolean) {
        this.canPlay = canPlay
    }

    /** Prepares the video of [auth]; it starts at once when auto-play is on and playing is allowed. */
    fun prepareWithAuth(auth: AliyunPlayAuth) {
        playAuth = auth
        playing = false
        paused = false
        firstFrameShown = false
        if (autoPlay && canPlay) start()
    }

    fun playWithAuth(auth: AliyunPlayAuth) = prepareWithAuth(auth)

    private fun start() {
        playing = true
        paused = false
        if (!firstFrameShown) {
            firstFrameShown = true
            firstFrameListener?.invoke()
        }
    }

    fun isPlaying(): Boolean = playing

    fun isPaused(): Boolean = paused

    fun pause() {
        if (playing) {
            playing = false
            paused = true
        }
    }

    fun pauseVideo() = pause()

    /** Plays again after [pause], or starts a prepared video. */
    fun resume() {
        if ((playAuth != null || dataSource != null) && (paused || !playing)) start()
    }

    fun resumeVideo() = resume()

    fun release() {
        playAuth = null
        dataSource = null
        playing = false
        paused = false
    }

    fun releasePlayer() = release()

    private var dataSource: String? = null

    /** Prepares the local video file [path]; it starts at once when auto-play is on and playing is allowed. */
    fun setDataSource(path: String) {
        dataSource = path
        playing = false
        paused = false
        firstFrameShown = false
        if (autoPlay && canPlay) start()
    }

    /** Prepares the video of [auth], as [prepareWithAuth]. */
    fun loadPlayAuth(auth: AliyunPlayAuth) = prepareWithAuth(auth)

    /** Starts or resumes the prepared video. */
    fun play() = resume()

    /** Lets the player go, as [release]. */
    fun destroy() = release()

    /** The local video file the result pages play (instead of a play credential); setting it starts it when auto-play is on. */
    var videoPath: String? = null
        set(value) {
            field = value
            playing = false
            paused = false
            firstFrameShown = false
            if (autoPlay && canPlay && !value.isNullOrEmpty()) start()
        }

    /** The card the video is laid in; the stand-in player draws nothing, so there is nothing to lay out. */
    fun setContainer(container: android.view.ViewGroup) {}

    /** Plays the local video from its start or after a pause. */
    fun startPlay() {
        if (!videoPath.isNullOrEmpty()) start()
    }

    fun pausePlay() = pause()

    /** Whether the player takes the back press (it has no full-screen mode to leave): never. */
    fun consumeBackPress(): Boolean = false
}
