package com.quaronia.finevideo.module.newuser.bean

/** What the main page does about the new-user cash dialog. */
enum class NewUserCashDialogProcessType {
    /** Show it after an ad at start. */
    AD_AT_START,

    /** It can't be shown now. */
    CANT_SHOW
}
