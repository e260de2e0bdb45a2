/*
 * Describes one wheel prize slot by type, name and position, with an optional image and custom
 * value. It is Serializable and kept from code shrinking.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdFocusedUserWheelNextRewardConfig(
    val type: Int, // 奖励类型
    val configValue: String? = null, // 自定义参数
    val imgUrl: String? = null, // 奖品图片
    val name: String, // 奖品名称
    val position: Int, // 奖品排列下标
) : Serializable
