package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** The link a user's video downloads from. */
data class VideoDownResponse(
    val downloadUrl: String? = null,
) : Serializable
