/*
 * Holds one immutable snapshot of the new-user cash activity: integer status flags for each cash
 * entry point, the task reward and target count, and the user's cash amount and progress.
 */
package com.quaronia.finevideo.module.newuser.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Serializable lets a whole snapshot be written and restored as one object through Java
 * serialization.
 */
@Keep
data class NewUserCashActivityConfig (
    val indexCashStatus : Int, // 首页弹框红包是否展示
    val materialCashStatus : Int, // 素材商城模块红包是否展示
    val taskCash : Double, // 任务达成所获现金
    val taskTargetNum : Int, // 任务目标数量
    val userCashMoney : Double, // 用户活动红包金额现金
    val userCompleteTaskNum : Int, // 用户完成任务量，达到taskTargetNum则到达目标
    val userStatus : Int, // 用户活动状态
    val userDesktopUnloadToolCashStatus: Int,
    val userLevitatedSphereCashStatus: Int,
    val userFixedPushCashStatus: Int,
    val userDesktopPushPopWindowCashStatus: Int,
    val userMsgPushCashStatus: Int,
) : Serializable
