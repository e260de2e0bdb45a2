package com.quaronia.finevideo.module.adfocuseduser.wheel.type

/** The wheel page's ad that is to be shown as soon as it has loaded: none, the draw, the double reward or the gift box. */
enum class AdFocusedUserWheelPendingShowAd {
    NONE,
    WHEEL,
    DOUBLE,
    GIFT,
}
