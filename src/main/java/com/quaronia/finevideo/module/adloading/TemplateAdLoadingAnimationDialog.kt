/*
 * Shows a popup that the user cannot close while its progress bar animates from 1000 up to the
 * bar's maximum. Showing the popup starts the animation. When autoDismiss is set, the animation
 * runs for a short duration and its end calls finishLoading, which closes the popup. Otherwise the
 * animation runs for the long duration and only an external finishLoading call closes the popup.
 * Dismissing cancels and drops the animator, and the optional listener fires from finishLoading
 * and is then cleared.
 */
package com.quaronia.finevideo.module.adloading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplateAdLoadingAnimationBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.AnimRes
import unnamed.AnimationFactory

/**
 * autoDismiss selects both the short duration and the close-on-end behaviour; useAnotherTipImg
 * swaps the tip image once the view is created.
 */
class TemplateAdLoadingAnimationDialog(
    context: Context,
    val autoDismiss: Boolean = false,
    var autoDismissListener: (() -> Unit)? = null,
    val useAnotherTipImg: Boolean = false
) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; reading it before the content view is created throws.
     */
    lateinit var binding: DialogTemplateAdLoadingAnimationBinding

    private var animator: ValueAnimator? = null

    init {
        setContentView(createPopupById(R.layout.dialog_template_ad_loading_animation))
        // Outside taps, outside touches and back press are all disabled, so the popup closes only
        // through finishLoading or dismiss.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setBackPressEnable(false)
        setClipChildren(true)
    }

    override fun onBeforeShow(): Boolean {
        // Reads binding, so it relies on onViewCreated having run already.
        startProgressAnimation()
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogTemplateAdLoadingAnimationBinding.bind(contentView)
        if (useAnotherTipImg) {
            binding.ivImgTip.setImageResource(R.mipmap.img_dialog_template_ad_loading_animation_tip_2)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.getInstance().withConfig(AnimRes.DEFAULT_SHOW).buildAnimation()
    }

    fun finishLoading(fillProgress: Boolean = false) {
        animator?.cancel()
        if (fillProgress) {
            // Only when fillProgress is true does the bar jump to full instead of keeping its last
            // animated value.
            binding.pbProgress.progress = binding.pbProgress.max
        }
        dismiss()
        // The listener runs after dismiss and is then cleared, so a second finishLoading call does
        // not run it again.
        autoDismissListener?.invoke()
        autoDismissListener = null
    }

    override fun onDismiss() {
        super.onDismiss()
        // Nulling the animator after cancelling means the next show builds a fresh one.
        animator?.cancel()
        animator = null
    }

    fun startProgressAnimation() {
        animator?.cancel()
        // Starts at a fixed 1000 rather than zero and animates to whatever max the bar declares.
        animator = ValueAnimator.ofInt(
            1000,
            binding.pbProgress.max
        )
        animator?.apply {
            duration = if (autoDismiss) SHORT_DURATION else LONG_DURATION
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                binding.pbProgress.progress = animation.animatedValue as Int
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit

                override fun onAnimationEnd(animation: Animator) {
                    // Only auto-dismissing popups close themselves here; otherwise the bar stays
                    // at max until finishLoading is called.
                    if (autoDismiss) {
                        finishLoading()
                    }
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit

            })
            start()
        }
    }

    companion object {
        const val SHORT_DURATION = 1000L
        const val LONG_DURATION = 5000L
    }
}
