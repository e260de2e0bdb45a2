/*
 * A drawable that fills the bottom quarter of its bounds as a rounded label strip, white when
 * selected and translucent black otherwise. When selected it also strokes a white rounded frame
 * around the whole bounds, and its corner radius grows with the height.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The background of an option tile: selected, a white rounded frame with a white label strip at the bottom;
 * not selected, the label strip in translucent dark.
 */
class SelectedBackgroundDrawable(private val selected: Boolean) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // The radius stays 4 px up to 80 px of height and then grows with it: a 160 px tall tile
        // gives 4 × 2 = 8.
        val radius = 4f * (bounds.height() / 80f).coerceAtLeast(1f)
        val labelTop = bounds.top + bounds.height() * 3f / 4f
        rect.set(bounds.left.toFloat(), labelTop, bounds.right.toFloat(), bounds.bottom.toFloat())
        // The paint is shared, and the previous draw may have left it in STROKE style, so the fill
        // style is set again here.
        paint.style = Paint.Style.FILL
        paint.color = if (selected) Color.WHITE else Color.parseColor("#66000000")
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (selected) {
            paint.style = Paint.Style.STROKE
            // The stroke width is half the radius, such as 4 px for radius 8.
            paint.strokeWidth = 2f * radius / 4f
            rect.set(bounds)
            rect.inset(paint.strokeWidth / 2, paint.strokeWidth / 2)
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
