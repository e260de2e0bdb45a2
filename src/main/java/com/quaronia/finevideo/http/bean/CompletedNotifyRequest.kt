package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Tells the backend a video was made with a template ([count] the materials used). */
@Keep
class CompletedNotifyRequest(
    val templateId: String,
    val count: Int,
) : BaseRequestData()
