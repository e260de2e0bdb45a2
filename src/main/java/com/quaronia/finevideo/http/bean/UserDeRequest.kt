package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Asks for the user's details, by user id or by a login token (t).
 */
@Keep
data class UserDeRequest(
    val userId: String? = null,
    val t: String? = null,
) : Serializable
