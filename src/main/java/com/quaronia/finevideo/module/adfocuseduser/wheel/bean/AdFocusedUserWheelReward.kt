package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep

@Keep
data class AdFocusedUserWheelReward(
    val awardNum: Int, // 奖励数量
    val havaDouble: Int, // 是否二倍
    val remainNum: Int, // 剩余抽奖次数
    val vipDay: Int, // VIP剩余时间
    val type: Int, // 奖励类型
    val multiple: Int // 奖励倍数
)
