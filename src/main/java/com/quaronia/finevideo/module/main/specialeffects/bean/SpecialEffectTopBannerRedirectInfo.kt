/*
 * Holds the data for one banner redirect as nullable identifiers and integer type codes; @Keep
 * stops shrinking tools from removing or renaming it.
 */
package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

@Keep
data class SpecialEffectTopBannerRedirectInfo(
    val templateId: String?,
    val classifyId: String?,
    val templateType: Int?,
    val tabid: Int?,
    val actionType: Int?
)
