/*
 * Shows or hides a tip for the subscription dialog, keyed by a tag built the same way on every
 * call. While the ad is not closed, it inflates a tip view from the top activity, shows it,
 * suspends, then dismisses it. Once the ad is closed, it dismisses that tag at once.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.view.LayoutInflater
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.delay
import unnamed.StringDecoder
import unnamed.TipHelper
import unnamed.TipViewFactory

internal suspend fun VipSubscribePlanDialog.setAdShowCenterTipView(isAdClosed: Boolean) {
    val text = StringDecoder.decode("", "")
    val tag = VipSubscribePlanDialog.javaClass.simpleName + StringDecoder.decode("", "")
    if (isAdClosed) {
        TipHelper.dismiss(tag)
    } else {
        val layoutParams = TipViewFactory.createLayoutParams(requireContext())
        val layoutInflater = LayoutInflater.from(ActivityUtils.getTopActivity())
        val tipView = TipViewFactory.createTipView(layoutInflater, text)
        TipHelper.show(tag, tipView, layoutParams)
        // The tip stays visible for five seconds
        delay(5000)
        TipHelper.dismiss(tag)
    }
}
