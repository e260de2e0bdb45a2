/*
 * A suspending block for a coroutine scope that waits three seconds and then returns.
 */
package com.quaronia.finevideo.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal val vipRecordDelay: suspend CoroutineScope.() -> Unit = {
    delay(3000L)
}
