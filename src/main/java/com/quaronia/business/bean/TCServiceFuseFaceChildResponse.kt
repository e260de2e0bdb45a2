package com.quaronia.business.bean

import com.quaronia.business.net.bean.TCVisualError

/** Answer of the image face fusion: the fused image (base64) or the error. */
data class TCServiceFuseFaceChildResponse(
    val fusedImage: String? = null,
    val requestId: String? = null,
    val error: TCVisualError? = null,
)
