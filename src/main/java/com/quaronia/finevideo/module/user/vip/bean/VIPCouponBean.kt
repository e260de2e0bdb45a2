/*
 * Holds an integer awardStatus plus a nullable coupon amount, effect time and condition; @Keep
 * keeps it intact.
 */
package com.quaronia.finevideo.module.user.vip.bean

import androidx.annotation.Keep

@Keep
data class VIPCouponBean(
    val awardStatus: Int,
    val couponMoney: Double?,
    val effectTime: Int?,
    val useCondition: String?
)
