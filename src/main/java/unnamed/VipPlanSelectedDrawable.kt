/*
 * Strokes a rounded border inside the drawable's bounds, with its width and colour chosen once by
 * the selected flag; subclasses change only the colours, and alpha and colour filter go straight
 * to the shared paint.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** The frame of a plan card in the plan dialog: a gold rounded border when selected, a light grey one otherwise. */
open class VipPlanSelectedDrawable(private val selected: Boolean) : Drawable() {

    protected open val selectedColor: Int = Color.rgb(0xF5, 0xB9, 0x4A)
    protected open val normalColor: Int = Color.rgb(0xE5, 0xE5, 0xE5)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        val density = Resources.getSystem().displayMetrics.density
        // The stroke is 2dp when selected and 1dp otherwise, using the system density, so a 3.0
        // screen gives 6px or 3px.
        paint.strokeWidth = if (selected) 2 * density else density
        paint.color = if (selected) selectedColor else normalColor
        // A stroke is centred on its path, so insetting by half the width keeps the whole line
        // inside bounds; a 6px stroke insets 3px on each side.
        val inset = paint.strokeWidth / 2
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        canvas.drawRoundRect(rect, 8 * density, 8 * density, paint)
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
