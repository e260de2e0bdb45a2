/*
 * Returns an action that ignores isAdClosed and destroys the given ad helper every time it runs.
 */
package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

internal fun checkShowInteractiveAdAction(interactiveAdHelper: NiceTempAdHelper): (isAdClosed: Boolean) -> Unit =  {
    interactiveAdHelper.destroy()
}
