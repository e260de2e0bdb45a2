/*
 * Builds a callback that ignores its Boolean argument and always shows the given ad.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper

internal fun checkShowInteractiveAdCallback(interactiveAdHelper: NiceTempAdHelper): (Boolean) -> Unit = {
    interactiveAdHelper.show()
}
