/*
 * A drawable that strokes a rounded rectangle just inside its bounds when selected and draws
 * nothing otherwise.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** The frame drawn around an item of the AI effect style lists: a rounded outline when [selected], nothing else. */
class SelectBackgroundDrawable(private val selected: Boolean) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FFFF3B6B")
        strokeWidth = 4f
    }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        if (!selected) return
        // The stroke is centred on its path, so insetting the rectangle by half the width (2 px)
        // keeps the whole 4 px line inside the bounds.
        val half = paint.strokeWidth / 2
        rect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        canvas.drawRoundRect(rect, 16f, 16f, paint)
    }

    /**
     * Alpha and colour filter go to the single paint, so they change the outline.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
