package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** Tells the backend a template was used to make something (and whether a free use was spent on it). */
@Keep
class AddMakeNumRequest(
    val templateId: String,
    val useFreeUseMaterialTime: Boolean = false,
)
