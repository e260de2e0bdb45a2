/*
 * Shows the activity's common cash ad once it has loaded, and skips this when the ad is null.
 */
package com.quaronia.finevideo.ui.activity

internal class CommonCashAdLoadedCallback(
    private val activity: MainActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.commonCashAd?.showAd(activity)
    }
}
