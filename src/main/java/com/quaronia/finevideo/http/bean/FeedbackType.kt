package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** A feedback type the user can pick (code and text); [isSelect] marks the picked one. */
data class FeedbackType(
    val code: String?,
    val value: String?,
) : Serializable {
    var isSelect: Boolean = false
}
