package com.quaronia.business.net.bean

import java.io.Serializable

/** The error part of a cloud AI service's answer: its code and message. */
data class TCVisualError(
    val code: String = "",
    val message: String = "",
) : Serializable
