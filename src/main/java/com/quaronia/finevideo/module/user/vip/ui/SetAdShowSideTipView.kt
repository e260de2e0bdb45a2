/*
 * Shows or hides a side tip under a fixed tag, using extraTag as the text when it is not empty and
 * a decoded default text otherwise.
 */
package com.quaronia.finevideo.module.user.vip.ui

import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TipHelper

internal fun VipSubscribePlanDialog.setAdShowSideTipView(isAdClosed: Boolean) {
    val tag = VipSubscribePlanDialog.javaClass.simpleName + StringDecoder.decode("", "")
    if (isAdClosed) {
        TipHelper.dismiss(tag)
    } else {
        val text = if (StringUtils2.isNotEmpty(extraTag)) {
            // This branch is reached only when the isNotEmpty check above passes.
            extraTag!!
        } else {
            StringDecoder.decode("", "")
        }
        TipHelper.showSide(text, tag)
    }
}
