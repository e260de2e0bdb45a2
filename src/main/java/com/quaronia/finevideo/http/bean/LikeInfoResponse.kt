package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** The users who liked a video. */
data class LikeInfoResponse(
    val likeUser: List<String>? = null,
) : Serializable
