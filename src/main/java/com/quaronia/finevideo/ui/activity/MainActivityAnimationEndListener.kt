/*
 * Hides the Lottie view once its animation finishes, using GONE so it no longer takes up layout
 * space.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

class MainActivityAnimationEndListener(
    private val lottieView: LottieAnimationView
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        lottieView.visibility = View.GONE
    }
}
