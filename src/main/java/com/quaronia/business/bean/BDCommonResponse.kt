package com.quaronia.business.bean

/** Answer of the style-transfer service: the result image (base64), or the error code and message. */
data class BDCommonResponse(
    val image: String? = null,
    val errorCode: Int = 0,
    val errorMsg: String? = null,
    val log_id: String? = null,
)
