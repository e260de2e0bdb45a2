/*
 * A FrameLayout that draws and edits its own list of ImageElements. onTouchEvent hit-tests,
 * selects, and moves or scales the selected element. onDraw paints the list in order, then the
 * foreground bitmap stretched over the whole view, then a frame around the selected element.
 * Selection changes made through select, unselectAll and the remove methods redraw the view.
 * Subclasses can read moved and scaled in onGestureEnd to learn what the gesture did.
 */
package com.quaronia.finevideo.ui.widget.stickerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import unnamed.ImageElement

/**
 * A canvas of pictures ([ImageElement]s): a tap selects the picture under it (or clears the selection),
 * one finger moves the selected picture, two fingers scale it. A foreground picture, when set, is drawn
 * over them.
 */
open class ElementContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** Selection changes of the canvas. */
    interface OnSelectListener {
        fun onUnSelected()

        fun onSelected()

        fun onDelete()
    }

    /**
     * The draw order is the list order, so later elements are drawn on top and are the first to be
     * hit by a touch.
     */
    val elementList = ArrayList<ImageElement>()
    private var selectedElement: ImageElement? = null
    private var foreground: Bitmap? = null
    private var needAutoUnSelect = true
    private var selectListener: OnSelectListener? = null
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f * context.resources.displayMetrics.density
    }
    private var lastX = 0f
    private var lastY = 0f
    private var lastSpan = 0f
    protected var moved = false
    protected var scaled = false

    init {
        // A ViewGroup skips onDraw by default; without this call, nothing here would be painted.
        setWillNotDraw(false)
    }

    /** Whether a tap beside every picture clears the selection. */
    fun setNeedAutoUnSelect(needAutoUnSelect: Boolean) {
        this.needAutoUnSelect = needAutoUnSelect
    }

    fun setOnSelectListener(listener: OnSelectListener?) {
        selectListener = listener
    }

    fun setElementForeground(bitmap: Bitmap?) {
        foreground = bitmap
        invalidate()
    }

    /** Adds [element], fitted into the canvas, and selects it. */
    fun addElement(element: ImageElement) {
        // Uses the view's current size, which is 0 by 0 until the view has been laid out.
        element.fitInto(width, height)
        elementList.add(element)
        select(element)
    }

    /** Removes the selected picture. */
    fun removeCurrentElement() {
        val current = selectedElement ?: return
        elementList.remove(current)
        selectedElement = null
        invalidate()
    }

    fun removeAllElements() {
        elementList.clear()
        selectedElement = null
        invalidate()
    }

    /** Removes the selected picture and tells the listener. */
    fun deleteSelectedElement() {
        // With no selection, nothing is removed and onDelete is not called.
        if (selectedElement == null) return
        removeCurrentElement()
        selectListener?.onDelete()
    }

    fun unselectAll() {
        // Returns early when nothing is selected, so onUnSelected fires only when a selection is
        // actually cleared.
        if (selectedElement == null) return
        selectedElement?.isSelected = false
        selectedElement = null
        invalidate()
        selectListener?.onUnSelected()
    }

    private fun select(element: ImageElement) {
        // Clears the flag of the previous selection so that only one element is marked selected.
        selectedElement?.isSelected = false
        selectedElement = element
        element.isSelected = true
        invalidate()
        selectListener?.onSelected()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        elementList.forEach { it.draw(canvas) }
        // A recycled bitmap is skipped, since drawing it would throw.
        foreground?.takeIf { !it.isRecycled }?.let {
            canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null)
        }
        // Drawn last so the frame stays visible over the foreground.
        selectedElement?.let { canvas.drawRect(it.bounds(), boxPaint) }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                moved = false
                scaled = false
                // lastOrNull picks the topmost element under the finger, because later elements
                // are drawn above earlier ones.
                val hit = elementList.lastOrNull { it.contains(event.x, event.y) }
                if (hit != null) {
                    // Tapping the element that is already selected does not fire onSelected again.
                    if (hit !== selectedElement) select(hit)
                } else if (needAutoUnSelect) {
                    unselectAll()
                }
            }

            // The span is recorded only when the second finger lands; a third finger does not
            // reset it.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) lastSpan = span(event)
            MotionEvent.ACTION_POINTER_UP -> {
                // Moves the reference point to the remaining finger, so the next one-finger move
                // does not jump. For example, if pointer 0 lifts, pointer 1's position becomes
                // lastX and lastY.
                val rest = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(rest)
                lastY = event.getY(rest)
            }

            MotionEvent.ACTION_MOVE -> {
                // With nothing selected, moves are consumed but change nothing.
                val current = selectedElement ?: return true
                if (event.pointerCount >= 2) {
                    val span = span(event)
                    // Scales by the ratio of the spans. Fingers that go from 100 px to 150 px
                    // apart call scaleBy(1.5); a zero span skips the step.
                    if (lastSpan > 0f && span > 0f) {
                        current.scaleBy(span / lastSpan)
                        scaled = true
                    }
                    lastSpan = span
                } else {
                    // With one finger, the element moves by the distance covered since the last
                    // event.
                    current.moveBy(event.x - lastX, event.y - lastY)
                    moved = true
                }
                lastX = event.x
                lastY = event.y
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onGestureEnd()
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true
    }

    /** Called when a touch gesture on the canvas ends. */
    protected open fun onGestureEnd() {}

    private fun span(event: MotionEvent): Float {
        if (event.pointerCount < 2) return 0f
        val dx = event.getX(0) - event.getX(1)
        val dy = event.getY(0) - event.getY(1)
        // Distance between the first two pointers; pointers 3 px apart on x and 4 px apart on y
        // give 5.
        return Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }
}
