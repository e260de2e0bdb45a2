package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The answer to a log-out: how the device logged in last (kept for the next log-in page). */
@Keep
data class LogoutRespone(
    val lastLoginType: Int = 0,
) : Serializable
