package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** Asks for a verification code sent to a phone number. */
@Keep
data class AuthCodeRequestData(
    val phone: String,
) : Serializable
