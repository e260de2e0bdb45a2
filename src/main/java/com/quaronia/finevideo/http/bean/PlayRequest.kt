package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Asks for the play authorisation of a template's video: the video id on the player's service, the
 * template's id and the kind of page asking.
 */
@Keep
data class PlayRequest(
    val videoId: String,
    val id: String?,
    val type: Int,
) : Serializable
