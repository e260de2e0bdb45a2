/*
 * Holds one coupon's values: id, money, status and limit are always present, while name,
 * description, effect time and condition may be null.
 */
package com.quaronia.finevideo.module.user.vip.bean

import androidx.annotation.Keep

@Keep
data class CouponseDtos(
    val id: String,
    val couponMoney: Int,
    val couponName: String?,
    val description: String?,
    val effectTime: String?,
    val useCondition: String?,
    val useStatus: Int,
    val useLimitMoney: Double

)
