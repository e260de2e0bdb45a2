/*
 * Hides the given ImageView with GONE when its animation ends. Android also calls onAnimationEnd
 * after a cancel, so a cancelled run hides it too. The other callbacks do nothing.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.view.View
import android.widget.ImageView

/**
 * # @Description 超过试用次数的动画监听
 */
class OutOfTrialModeAnimatorListener(private val view : ImageView): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
