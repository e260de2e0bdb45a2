package com.quaronia.business.net.bean.detectface

/** One face found in an image, with its attributes. */
data class FaceInfo(
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val faceAttributesInfo: FaceAttributesInfo? = null,
)
