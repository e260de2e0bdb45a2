package com.quaronia.finevideo.module.newuser.bean

import androidx.annotation.Keep

/** Asks the backend for a new-user cash reward of one type. */
@Keep
data class NewUserCashRewardTypeRequest(val rewardType: Int)
