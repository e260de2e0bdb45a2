/*
 * Holds one optional money string that is null unless given, kept by @Keep.
 */
package com.quaronia.finevideo.module.sign.bean

import androidx.annotation.Keep

@Keep
/**
 * 奖励金额
 */
data class SignReward(val money: String? = null)
