/*
 * Request body adding filterStatu, default 1, to BaseRequestData; @Keep preserves it during
 * shrinking.
 */
package com.quaronia.finevideo.module.main.template.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
class TemplateTabRequest(
    private val filterStatu: Int = 1
) : BaseRequestData()
