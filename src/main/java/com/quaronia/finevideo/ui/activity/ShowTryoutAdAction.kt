/*
 * Provides the tryout-ad action, which shows the activity's ad loader when one exists and
 * otherwise does nothing.
 */
package com.quaronia.finevideo.ui.activity

fun VipActivity.showTryoutAdAction(): () -> Unit = {
    onShowAd()
}

fun VipActivity.onShowAd() {
    adLoader?.show(this)
}
