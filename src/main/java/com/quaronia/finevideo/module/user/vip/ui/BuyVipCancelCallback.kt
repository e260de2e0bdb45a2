/*
 * Builds the callback for the cancel-purchase dialog: it always updates the view model's channel
 * and, if the user chooses to continue, clicks the buy button.
 */
package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import unnamed.StringDecoder

internal fun buyVipCancelCallback(dialog: VipSubscribePlanDialog) = object : BuyVipCancelDialog.Callback {
    override fun onConfirm(isClickContinue: Boolean) {
        if (isClickContinue) {
            dialog.viewModel.setChannel(StringDecoder.decode("", ""))
            // This runs after setChannel, so the buy button's click handler reads the channel that
            // was just set.
            dialog.binding.clBuyVip.performClick()
        } else {
            dialog.viewModel.setChannel(StringDecoder.decode("", ""))
        }
    }
}
