/*
 * Returns a listener that ticks the payment agreement checkbox and then calls the dialog's
 * purchase().
 */
package com.quaronia.finevideo.module.user.vip.ui

internal fun initListenerCallback(dialog: VipSubscribePlanDialog): () -> Unit = {
    dialog.binding.cbPaymentAgreement.isChecked = true
    dialog.purchase()
}
