package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Asks the backend for one configuration value by its key.
 */
@Keep
data class GetConfigRequest(
    val key: String,
) : Serializable
