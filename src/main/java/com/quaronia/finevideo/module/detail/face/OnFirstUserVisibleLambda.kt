/*
 * Chooses what to do the first time the screen becomes visible. When the view model reports it is
 * ready, the fragment goes to the making page. Otherwise a toast is shown if the portrait limit is
 * reached, and in the remaining case the add-portrait dialog opens.
 */
package com.quaronia.finevideo.module.detail.face

import unnamed.Crypto
import unnamed.ToastUtils2

internal class OnFirstUserVisibleLambda(
    private val fragment: FaceDetailFragment
) : () -> Unit {
    override fun invoke() {
        when {
            fragment.viewModel.isReadyToMake() -> fragment.gotoMakingPage()
            fragment.viewModel.isPortraitLimitReached() -> ToastUtils2.show(
                Crypto.decrypt("", ""),
                fragment.requireContext()
            )
            else -> fragment.showAddPortraitDialog()
        }
    }
}
