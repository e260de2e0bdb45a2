package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * The picture grid under a collapsible header ([CoordinatorLinearLayout]): while the header is not fully
 * scrolled away ([setMaxParentScrollRange]), an upward drag moves the header instead of the list; at the list's
 * top a downward drag brings the header back. The drags, the fling at the end and a tap go to the
 * [OnCoordinatorListener].
 */
class CoordinatorRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    /** Told of the drags the header takes, of the fling that ends them and of a tap. */
    interface OnCoordinatorListener {
        fun onScroll(scrollOffset: Int)

        fun onFling(velocity: Float, compareVelocity: Float, totalDy: Int)

        fun onTouchClick(x: Int, y: Int)
    }

    private var coordinatorListener: OnCoordinatorListener? = null
    private var maxParentScrollRange = 0
    private var parentScrollY = 0
    private var expanded = true
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    private var totalDy = 0
    private var movedHeader = false
    private var velocityTracker: VelocityTracker? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat()

    fun setOnCoordinatorListener(listener: OnCoordinatorListener?) {
        coordinatorListener = listener
    }

    /** How far the header above can scroll away (its height). */
    fun setMaxParentScrollRange(range: Int) {
        maxParentScrollRange = range
    }

    /** How far the header is scrolled away now. */
    fun setCurrentParenScrollY(scrollY: Int) {
        parentScrollY = scrollY
    }

    /** Whether the header is fully shown. */
    fun setExpand(expand: Boolean) {
        expanded = expand
    }

    /** The header came back: the list shows its start. */
    fun resetScroll() {
        parentScrollY = 0
        expanded = true
        scrollToPosition(0)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = e.rawY
                downX = e.rawX
                downY = e.rawY
                totalDy = 0
                movedHeader = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = (lastY - e.rawY).toInt()
                lastY = e.rawY
                val collapsing = dy > 0 && parentScrollY < maxParentScrollRange
                val expanding = dy < 0 && !canScrollVertically(-1) && (parentScrollY > 0 || !expanded)
                if (collapsing || expanding) {
                    totalDy += dy
                    movedHeader = true
                    coordinatorListener?.onScroll(dy)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val tapped = abs(e.rawX - downX) < touchSlop && abs(e.rawY - downY) < touchSlop
                if (e.actionMasked == MotionEvent.ACTION_UP && tapped) {
                    coordinatorListener?.onTouchClick(e.rawX.toInt(), e.rawY.toInt())
                } else if (movedHeader) {
                    tracker.computeCurrentVelocity(1000)
                    coordinatorListener?.onFling(tracker.yVelocity, minFlingVelocity, totalDy)
                }
                tracker.recycle()
                velocityTracker = null
                if (movedHeader) return true
            }
        }
        return super.onTouchEvent(e)
    }
}
