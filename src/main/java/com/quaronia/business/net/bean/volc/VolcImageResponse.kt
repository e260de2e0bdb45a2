package com.quaronia.business.net.bean.volc

/** Answer of a Volcengine image effect: the result image (base64). */
data class VolcImageResponse(
    val image: String? = null,
)
