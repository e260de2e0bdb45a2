/*
 * Request for the matting tab categories; defaults are templateType 1, type 24 and actionType 0,
 * plus the base request fields.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
// 扣图tab分类
class ImageMattingTabRequest(
    val templateType: Int = 1,
    val type: Int = 24,
    val actionType: Int = 0
) : BaseRequestData() {
}
