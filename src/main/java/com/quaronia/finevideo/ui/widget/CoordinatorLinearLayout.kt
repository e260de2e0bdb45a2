package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * A vertical layout whose first child is a header that the list below can scroll away
 * ([scrollByOffset], [fling]) and bring back ([setExpanded]); where it stands goes to the [OnScrollListener].
 */
class CoordinatorLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Told where the header stands. */
    interface OnScrollListener {
        /** The header is fully shown again. */
        fun onReset()

        /** The header is scrolled away by [parentScrollY]. */
        fun onScroll(parentScrollY: Int)

        /** The header became fully shown ([b] true) or was scrolled away. */
        fun onExpandChanged(b: Boolean)
    }

    private var scrollListener: OnScrollListener? = null
    private var expanded = true

    init {
        orientation = VERTICAL
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        scrollListener = listener
    }

    private fun maxScroll(): Int = getChildAt(0)?.height ?: 0

    /** Moves the header by [offset] (positive: further away), within its height. */
    fun scrollByOffset(offset: Int) {
        moveTo((scrollY + offset).coerceIn(0, maxScroll()))
    }

    /**
     * Ends a drag: a fling faster than [compareVelocity] shows or hides the header by its direction, a slow
     * one by the header's half the drag ([totalDy]) left it in.
     */
    fun fling(velocity: Float, compareVelocity: Float, totalDy: Int) {
        val expand = if (abs(velocity) > compareVelocity) velocity > 0 else {
            if (totalDy > 0) scrollY < maxScroll() / 2 else scrollY <= maxScroll() / 2
        }
        setExpanded(expand)
    }

    /** Shows the header fully, or scrolls it away. */
    fun setExpanded(expanded: Boolean) {
        moveTo(if (expanded) 0 else maxScroll())
    }

    private fun moveTo(target: Int) {
        scrollTo(0, target)
        scrollListener?.onScroll(target)
        val nowExpanded = target == 0
        if (nowExpanded != expanded) {
            expanded = nowExpanded
            scrollListener?.onExpandChanged(nowExpanded)
            if (nowExpanded) scrollListener?.onReset()
        }
    }
}
