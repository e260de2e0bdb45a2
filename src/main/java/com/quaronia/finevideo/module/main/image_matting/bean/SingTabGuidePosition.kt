/*
 * Tab guide position, held as integer left and top values.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

@Keep
data class SingTabGuidePosition(
    val left: Int,
    val top: Int
) {
}
