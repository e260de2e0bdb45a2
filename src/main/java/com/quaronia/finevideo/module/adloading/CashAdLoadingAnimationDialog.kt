/*
 * Popup with a progress bar animated from 1000 to the bar's max while an ad loads, which cannot be
 * closed by an outside touch or the back key. The animation restarts before every show. With
 * autoDismiss it runs for one second and closes itself at the end. Otherwise it runs for five
 * seconds and the caller ends it with finishLoading. finishLoading dismisses the popup and fires
 * the listener once, then clears it.
 */
package com.quaronia.finevideo.module.adloading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogCashAdLoadingAnimationBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * Description: 广告加载dialog
 */
class CashAdLoadingAnimationDialog(
    context: Context,
    val autoDismiss: Boolean = false,
    // 结束加载时的回调
    var autoDismissListener: (() -> Unit)? = null,
) : BasePopupWindow(context) {

    companion object {
        // 不自动消失时的动画时长
        private const val LONG_DURATION = 5000L

        // 自动消失时的动画时长
        private const val SHORT_DURATION = 1000L
    }

    /**
     * Assigned in onViewCreated; startAnimation and finishLoading read it, so they need that
     * callback to have run.
     */
    private lateinit var binding: DialogCashAdLoadingAnimationBinding

    private var animator: ValueAnimator? = null

    init {
        setContentView(createPopupById(R.layout.dialog_cash_ad_loading_animation))
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setClipChildren(true)
    }

    override fun onBeforeShow(): Boolean {
        startAnimation()
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogCashAdLoadingAnimationBinding.bind(contentView)
    }

    /**
     * 结束动画并回调监听
     */
    fun finishLoading(playToEnd: Boolean = false) {
        // Stopping the animation first keeps its updates from overwriting the full value set
        // below.
        animator?.cancel()
        if (playToEnd) {
            binding.pbProgress.progress = binding.pbProgress.max
        }
        dismiss()
        // The listener is cleared after it runs, so later calls or the auto end don't fire it
        // again.
        autoDismissListener?.invoke()
        autoDismissListener = null
    }

    override fun onDismiss() {
        super.onDismiss()
        // Covers dismissals that do not go through finishLoading, so no animator outlives the
        // popup.
        animator?.cancel()
        animator = null
    }

    private fun startAnimation() {
        animator?.cancel()
        // Starts at 1000 rather than 0, so the bar opens partly filled; with max 10000 it fills
        // from 1000 to 10000 over the chosen duration.
        animator = ValueAnimator.ofInt(1000, binding.pbProgress.max).apply {
            duration = if (autoDismiss) SHORT_DURATION else LONG_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                updateProgress(it)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // Only the auto-dismiss mode closes on completion; otherwise the bar stays at max
                // until finishLoading is called.
                override fun onAnimationEnd(animation: Animator) {
                    if (autoDismiss) {
                        finishLoading(false)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }
        animator?.start()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }


    private fun updateProgress(animator: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        binding.pbProgress.progress =
            animator.animatedValue as Int
    }

}
