package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Counts one preview of a template (by its id).
 */
@Keep
data class AddPreviewNumRequest(
    val id: String,
) : Serializable
