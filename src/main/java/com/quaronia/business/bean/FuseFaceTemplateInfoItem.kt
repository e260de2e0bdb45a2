package com.quaronia.business.bean

import java.io.Serializable

/** One face of a fusion template, as listed in the template's extra JSON. */
data class FuseFaceTemplateInfoItem(
    val faceId: String = "",
    /** Where the face sits in the template's cover. */
    val faceInfo: FaceRect = FaceRect(),
) : Serializable {

    /** A face's box in the template's cover, in pixels. */
    data class FaceRect(
        val x: Int = 0,
        val y: Int = 0,
        val width: Int = 0,
        val height: Int = 0,
    ) : Serializable
}
