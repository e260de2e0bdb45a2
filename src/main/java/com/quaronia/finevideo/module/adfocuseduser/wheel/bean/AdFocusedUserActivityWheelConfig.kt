/*
 * Serializable wheel activity state: draw and VIP counts, optional lottery entries and a required
 * next-reward config; @Keep prevents shrinking from renaming its fields.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AdFocusedUserActivityWheelConfig(
      val haveDrawVip: Int,
      val haveNeedVipNum: Int,
      val haveVipNum: Int,
      val lotteryResponses: List<AdFocusedUserWheelLotteryResponse>? = null,
      val remainDraw: Int,
      val totalDrawNum: Int,
      val freeUseMaterial: Int,
      val winConfigResponse: AdFocusedUserWheelNextRewardConfig,
      val newUserStatus: Int,
) : Serializable
