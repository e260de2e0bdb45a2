/*
 * A callback that does nothing when invoked.
 */
package com.quaronia.finevideo.module.detail.face

internal object ShowAdLoadingDialogLambda : () -> Unit {
    override fun invoke() {

    }
}
