package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A text font: the built-in ones have no URL, the others are downloaded from fontUrl.
 */
@Keep
data class TextFont(
    val id: Long = 0L,
    val name: String? = null,
    val previewWidth: Int = 0,
    val fontUrl: String? = null,
) : Serializable
