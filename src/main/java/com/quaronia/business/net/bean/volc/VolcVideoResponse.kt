package com.quaronia.business.net.bean.volc

/** Answer of the Volcengine image-to-video effect: the video's URL. */
data class VolcVideoResponse(
    val video: String = "",
)
