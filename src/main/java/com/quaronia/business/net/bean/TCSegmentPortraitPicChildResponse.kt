package com.quaronia.business.net.bean

/** Answer of the portrait cut-out: the cut-out image (base64) or the error. */
data class TCSegmentPortraitPicChildResponse(
    val resultImage: String? = null,
    val requestId: String? = null,
    val error: TCVisualError? = null,
)
