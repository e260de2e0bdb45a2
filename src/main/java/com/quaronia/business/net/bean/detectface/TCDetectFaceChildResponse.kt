package com.quaronia.business.net.bean.detectface

import com.quaronia.business.net.bean.TCVisualError

/** Answer of the face detection: the faces found or the error. */
data class TCDetectFaceChildResponse(
    val faceInfos: List<FaceInfo>? = null,
    val requestId: String? = null,
    val error: TCVisualError? = null,
)
