package com.quaronia.business.bean

import com.quaronia.business.net.bean.TCVisualError

/** Answer of a face transformation (age, gender, …): the result image (base64) or the error. */
data class TCServiceFTChildResponse(
    val resultImage: String? = null,
    val requestId: String? = null,
    val error: TCVisualError? = null,
)
