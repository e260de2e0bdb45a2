/*
 * Destroys the held ad helper when invoked, ignoring the Boolean argument it receives.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

internal class InteractiveAdDestroyCallback(
    private val interactiveAdHelper: NiceTempAdHelper
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        interactiveAdHelper.destroy()
    }
}
