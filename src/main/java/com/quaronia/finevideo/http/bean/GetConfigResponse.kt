package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One configuration value; lists come as one string with separators.
 */
@Keep
data class GetConfigResponse(
    val value: String = "",
) : Serializable
