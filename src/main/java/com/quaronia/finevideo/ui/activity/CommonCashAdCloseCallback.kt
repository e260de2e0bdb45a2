/*
 * On cash ad close, clears pending cash, plays the fly animation and refreshes the balance,
 * ignoring the Boolean.
 */
package com.quaronia.finevideo.ui.activity

internal class CommonCashAdCloseCallback(
    private val activity: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        activity.clearPendingCash()
        activity.triggerCashFlyAnimation()
        activity.refreshCashMoney()
    }
}
