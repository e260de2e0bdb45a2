/*
 * Pairs a nullable list of CouponseDtos with an integer hasCoupon, so readers must handle a
 * missing list.
 */
package com.quaronia.finevideo.module.user.vip.bean

import androidx.annotation.Keep

@Keep
data class OwnedCouponsBean(
    val couponseListDtos: List<CouponseDtos>?,
    val  hasCoupon: Int
)
