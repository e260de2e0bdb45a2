package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The play authorisation of a template's video on the player's service, and the video's description there.
 */
@Keep
class PlayResponse : Serializable {
    var playAuth: String? = null
    var videoMeta: VideoMeta = VideoMeta()

    /** The video on the player's service: its id, title, cover and length in seconds. */
    @Keep
    class VideoMeta : Serializable {
        var videoId: String? = null
        var title: String? = null
        var coverURL: String? = null
        var duration: Float = 0f
    }
}
