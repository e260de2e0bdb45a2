/*
 * Holds a notice's display duration, daily show limit and interval between shows.
 */
package com.quaronia.finevideo.module.pushdialog

import androidx.annotation.Keep

@Keep
data class NicePushDialogExtraConfig(
    val duration: Int,// 显示时长
    val dailyShowTimes: Int,// 每天显示次数
    val showInterval: Int,// 每次显示间隔
)
