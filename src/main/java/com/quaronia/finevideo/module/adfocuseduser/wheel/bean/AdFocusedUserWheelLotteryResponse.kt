/*
 * One serializable wheel lottery entry; name, position and type are required, while configValue
 * and imgUrl may be null.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdFocusedUserWheelLotteryResponse(
    val configValue: String? = null,
    val imgUrl: String? = null,
    val name: String,
    val position: Int,
    val type: Int
) : Serializable
