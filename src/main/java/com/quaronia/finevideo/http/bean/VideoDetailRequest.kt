package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Asks for the details of one template by its id.
 */
@Keep
data class VideoDetailRequest(
    val id: String,
    val type: Int,
) : Serializable
