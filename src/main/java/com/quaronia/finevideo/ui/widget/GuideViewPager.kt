package com.quaronia.finevideo.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager of template detail pages that can show its swipe guide: [startGuideAnimation] nudges
 * the current page sideways and back, over and over, until [stopGuideAnimation].
 */
class GuideViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {

    private var guideAnimator: ValueAnimator? = null

    fun startGuideAnimation() {
        stopGuideAnimation()
        val distance = width / 4f
        guideAnimator = ValueAnimator.ofFloat(0f, -distance, 0f).apply {
            duration = 1200L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { scrollTo(currentItem * width + (it.animatedValue as Float).toInt(), 0) }
            start()
        }
    }

    fun stopGuideAnimation() {
        guideAnimator?.cancel()
        guideAnimator = null
        scrollTo(currentItem * width, 0)
    }

    override fun onDetachedFromWindow() {
        stopGuideAnimation()
        super.onDetachedFromWindow()
    }
}
