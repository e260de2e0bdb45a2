package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks the backend for the cards of one play-way category of the templates tab. */
@Keep
class TemplateListRequest(
    val actionType: Int,
    val classifyId: String,
) : BaseRequestData()
