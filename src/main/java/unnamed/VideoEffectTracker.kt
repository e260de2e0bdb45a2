package unnamed

import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo

/**
 * The track info of the template or effect the user is on, and its
 * events; the info is the one TrackHelper keeps for the template pages.
 */
object VideoEffectTracker {

    @JvmStatic
    fun getTrackInfo(): VideoEffectTrackInfo? = TrackHelper.getTrackInfo()

    @JvmStatic
    fun currentTrackInfo(): VideoEffectTrackInfo? = TrackHelper.getTrackInfo()

    @JvmStatic
    fun setTrackInfo(info: VideoEffectTrackInfo?) = TrackHelper.setTrackInfo(info)

    @JvmStatic
    fun updateTrackInfo(info: VideoEffectTrackInfo?) = TrackHelper.setTrackInfo(info)

    @JvmStatic
    fun trackEvent(event: String, info: VideoEffectTrackInfo?) = TrackHelper.track(event, info)

    @JvmStatic
    fun trackEvent(event: String, info: VideoEffectTrackInfo?, extra: String?) =
        if (info == null) TrackHelper.track(event) else TrackHelper.trackEvent(event, info, extra ?: "")

    @JvmStatic
    fun trackPageShow(page: String, extra: String, info: VideoEffectTrackInfo?) = TrackHelper.trackPageShow(page, extra, info)

    fun trackClick(page: String, element: String, position: Any?, extra: String, info: VideoEffectTrackInfo?) =
        TrackHelper.trackClick(page, element, position, extra, info)
}
