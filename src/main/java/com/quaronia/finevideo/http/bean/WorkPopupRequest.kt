package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks the backend for the popup of a made video (its work id and the popup type). */
@Keep
class WorkPopupRequest(
    val userWorkId: String,
    val popupType: String,
) : BaseRequestData()
