/*
 * Provides the exit action, which shows the activity's ad loader when it is non-null and otherwise
 * does nothing.
 */
package com.quaronia.finevideo.ui.activity

fun VipActivity.watchAdExitAction(): () -> Unit = {
    onShowAdExit()
}

fun VipActivity.onShowAdExit() {
    adLoader?.show(this)
}
