package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A feedback: its type code, text, the paths of the pictures sent with it and the user's contact. */
@Keep
class FeedbackRequest(
    val type: String?,
    val content: String,
    val images: Array<String>,
    val contact: String,
) : Serializable
