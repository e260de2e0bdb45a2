/*
 * Holds order values where price, orderType and paidType are required and lockType and every
 * template field may be null; implementing Serializable lets it go through Java serialization.
 */
package com.quaronia.finevideo.module.user.vip.bean

import java.io.Serializable

data class VipLastOrderInfo(
    val price: Double,// 价格
    val orderType: String,
    val templateType: String?,
    val templateCategory: String?,
    val templateName: String?,
    val template: String?,
    val templateId: String?,
    val lockType: Int?,
    val paidType: String
) : Serializable
