package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Records that a made video of a template was shared. */
@Keep
class SaveGroupRequest(
    val templateId: String,
) : BaseRequestData()
