package com.quaronia.finevideo.module.user.adfocused

import androidx.annotation.Keep

/** The backend's switches for users who watch many ads: whether the user is one, and which pop-ups to show. */
@Keep
data class AdFocusedUserBusinessInfo(
    val adFocusedUser: Int = 0,
    val vipLoginPop: Int = 0,
    val detainmentPop: Int = 0,
    val detainmentPopNum: Int = 0
)
