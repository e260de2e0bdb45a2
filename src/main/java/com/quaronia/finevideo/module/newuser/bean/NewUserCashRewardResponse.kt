/*
 * Carries a drawn cash amount as text, which may be null.
 */
package com.quaronia.finevideo.module.newuser.bean

import androidx.annotation.Keep

@Keep
data class NewUserCashRewardResponse(
    val money: String? // 抽取金额
)
