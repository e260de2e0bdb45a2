/*
 * Mask info response holding a type code and a prompt that may be null.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

@Keep
data class MaskInfoResponse(
    val prompt: String?,
    val type: Int
) {
}
