package com.quaronia.finevideo.module.newuser.bean

/** The new-user cash rewards; [type] is the number the backend knows each by. */
enum class NewUserCashRewardType(val type: Int) {
    NEW_USER(1),
    TEMPLATE_MAKE(2),
    HUNDRED_CASH(3),
    RECEIVE_REDPACKET_WITHDRAW(4),
    WALLPAPER_FLOAT_BALL(5),
    PUSH_DIALOG(6),
    MSG_PUSH_NOTIFICATION(7),
    PINNED_NOTIFICATION(8)
}
