package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that scrolls itself on and on: every [delayMillis] it scrolls by [stepPx] pixels
 * (horizontally for a horizontal layout, else vertically) while polling is started.
 */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    private var stepPx = 1
    private var delayMillis = 16L
    private var polling = false

    private val pollTask = object : Runnable {
        override fun run() {
            if (!polling) return
            val horizontal = layoutManager?.canScrollHorizontally() == true
            if (horizontal) scrollBy(stepPx, 0) else scrollBy(0, stepPx)
            postDelayed(this, delayMillis)
        }
    }

    /** Scrolls [step] pixels each [delay] milliseconds (a delay of 0 means each frame). */
    fun setPollStep(step: Int, delay: Int) {
        stepPx = step
        delayMillis = if (delay > 0) delay.toLong() else 16L
    }

    fun startPoll() {
        if (polling) stopPoll()
        polling = true
        postDelayed(pollTask, delayMillis)
    }

    fun stopPoll() {
        polling = false
        removeCallbacks(pollTask)
    }

    override fun onDetachedFromWindow() {
        stopPoll()
        super.onDetachedFromWindow()
    }

    /** Scrolls [step] pixels (negative: the other way) each [delay] milliseconds; see [setPollStep]. */
    fun setPollOffset(step: Int, delay: Int) = setPollStep(step, delay)
}
