/*
 * Describes one guide element: an integer rectangle, an image URL, text that can be reassigned,
 * and optional ringAdId, name and GIF URL.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

@Keep
data class ImageMattingGuidePosition(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val imageUrl: String,
    var text: String,
    val ringAdId: String = "",
    val name: String = "",
    val gifUrl: String = "",
)
