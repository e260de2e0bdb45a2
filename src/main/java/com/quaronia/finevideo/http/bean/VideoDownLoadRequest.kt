package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** Asks for the download link of the user's video [id]. */
data class VideoDownLoadRequest(
    val id: String?,
    val withWatermark: Boolean,
    val original: Boolean,
) : Serializable
