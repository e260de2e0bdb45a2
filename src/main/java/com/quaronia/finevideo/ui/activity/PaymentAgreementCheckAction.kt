/*
 * Returns an action that ticks the payment agreement checkbox and then runs the purchase flow.
 */
package com.quaronia.finevideo.ui.activity

fun VipActivity.paymentAgreementCheckAction(): () -> Unit = {
    getBinding().cbPaymentAgreement.isChecked = true
    onPurchaseAction()
}
