package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** Asks for the dictionary of feedback types. */
@Keep
data class FeedbackRequestList(
    val dictType: String = "feedback_type",
) : Serializable
