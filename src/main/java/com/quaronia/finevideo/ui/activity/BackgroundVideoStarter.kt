/*
 * Starts the VIP screen's background video from the view model's path, registers the player
 * lifecycle observer, restarts playback on each completion so it loops, and shows the view after
 * 500 ms.
 */
package com.quaronia.finevideo.ui.activity

import android.view.View

fun startBackgroundVideo(activity: VipActivity) {
    activity.getBinding().vvBg.run {
        activity.lifecycle.addObserver(activity.playerLifecycleObserver)
        setVideoPath(
            activity.vipVM.getBackgroundVideoPath()
        )
        start()
        // Loop the background video
        setOnCompletionListener {
            start()
        }
        postDelayed({
            visibility = View.VISIBLE
        }, 500)
    }
}
