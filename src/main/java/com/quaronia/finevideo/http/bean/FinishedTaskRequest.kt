package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Tells the backend a task of the task centre was done. */
@Keep
class FinishedTaskRequest(
    val taskId: String,
) : BaseRequestData()
