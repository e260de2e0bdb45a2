package com.quaronia.business.bean

import java.io.Serializable

/** One face to merge: the template face it replaces and the user's face image (base64). */
data class MergeInfo(
    val template_face_label: String? = "",
    val merge_face_image: String = "",
) : Serializable
