/*
 * Value holder for a material entry's display, redirect, lock, template, classification, tab and
 * action fields.
 */
package com.quaronia.finevideo.module.main.main.bean

import androidx.annotation.Keep

@Keep
data class MaterialCarryDetail(
    val img: String?,
    val redirectType: Int,
    val redirectUrl: String?,
    val showState: Int,
    val title: String?,
    val lockType: Int,
    val templateId: String?,
    val classifyId: String?,
    val tabid: Int,
    val templateType: Int,
    val actionType: Int
)
