package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Logs in: type 0 is the device (guest) login, 2 the phone login with its verification code.
 */
@Keep
data class LoginRequest(
    val loginType: Int,
    val code: String? = null,
    val phone: String? = null,
) : Serializable
