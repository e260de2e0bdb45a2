/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.quaronia.finevideo.ui.activity

internal object CashAdLoadingDialogCallback : Function0<Unit> {
    override fun invoke() = Unit
}
