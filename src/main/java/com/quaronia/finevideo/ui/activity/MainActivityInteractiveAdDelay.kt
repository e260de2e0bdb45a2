/*
 * Waits two seconds, then shows the interactive ad if one is held.
 */
package com.quaronia.finevideo.ui.activity

import kotlinx.coroutines.delay

internal suspend fun MainActivity.showInteractiveAdAfterDelay() {
    delay(2000)
    interactiveAd?.showAd(this)
}
