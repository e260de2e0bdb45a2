package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * The text of an emoji: it can be dragged over the picture, shows a dashed box while being edited
 * ([setDrawBox]), can be outlined in a colour ([setStrokeColor], [setDrawStroke]) and can have a
 * background colour ([setTextBackground]). A tap (not a drag) goes to the text click listener.
 */
class ExpressionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var drawBox = true
    private var drawStroke = false
    private var strokeColor = Color.BLACK
    private var clickListener: ((View) -> Unit)? = null
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2f
        pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
    }
    private var downX = 0f
    private var downY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var dragged = false

    init {
        val padding = (6 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    fun isDrawBox(): Boolean = drawBox

    fun setDrawBox(draw: Boolean) {
        drawBox = draw
        invalidate()
    }

    fun setDrawStroke(draw: Boolean) {
        drawStroke = draw
        invalidate()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        drawStroke = true
        invalidate()
    }

    fun setDefaultTextFont(bold: Boolean) {
        typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /** A background of [color] ("#RRGGBB"), or none when [clear]. */
    fun setTextBackground(color: String?, clear: Boolean) {
        if (clear || color.isNullOrEmpty()) {
            background = null
        } else {
            setBackgroundColor(try { Color.parseColor(color) } catch (e: IllegalArgumentException) { Color.TRANSPARENT })
        }
    }

    fun setTextClickListener(listener: (View) -> Unit) {
        clickListener = listener
    }

    override fun onDraw(canvas: Canvas) {
        if (drawStroke) {
            val fill = currentTextColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = textSize / 8f
            setTextColor(strokeColor)
            super.onDraw(canvas)
            paint.style = Paint.Style.FILL
            setTextColor(fill)
        }
        super.onDraw(canvas)
        if (drawBox) {
            canvas.drawRect(1f, 1f, width - 1f, height - 1f, boxPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                startTranslationX = translationX
                startTranslationY = translationY
                dragged = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                if (dragged || Math.abs(dx) + Math.abs(dy) > 8f) {
                    dragged = true
                    translationX = startTranslationX + dx
                    translationY = startTranslationY + dy
                }
            }
            MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (!dragged) {
                    performClick()
                    clickListener?.invoke(this)
                }
            }
            MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
