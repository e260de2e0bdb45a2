/*
 * Keeps the page position and source for a detail screen, and sends analytics events only when a
 * current tracking context exists.
 */
package com.quaronia.finevideo.module.detail.baby.vm

import androidx.lifecycle.ViewModel
import unnamed.StringDecoder
import unnamed.TrackHelper

class BabyPredictDetailVM : ViewModel() {

    var position = 0
    var source = StringDecoder.decode("", "")

    fun trackEvent(eventId: String, args: String = "") {
        TrackHelper.currentTrackInfo()?.let {
            TrackHelper.track(eventId, it, args)
        }
    }

}
