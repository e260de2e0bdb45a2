package com.quaronia.finevideo.module.user

import androidx.annotation.Keep

/**
 * 新用户状态
 */
@Keep
data class NewUserStatusBean(
    val userStatus: Int
)
