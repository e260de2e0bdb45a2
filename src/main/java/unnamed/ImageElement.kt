package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * One picture placed on a cut-out canvas: the bitmap, its size on the canvas and where it stands
 * (a matrix of move and scale). [replace] says that it takes the place of the picture selected before.
 */
class ImageElement(
    val context: Context,
    val bitmap: Bitmap,
    val width: Int,
    val height: Int,
    val replace: Boolean = false,
) {
    val matrix = Matrix()
    var isSelected: Boolean = false
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Fits the element ([width] x [height] pixels) into a canvas of [canvasWidth] x [canvasHeight], centred. */
    fun fitInto(canvasWidth: Int, canvasHeight: Int) {
        matrix.reset()
        if (width <= 0 || height <= 0 || canvasWidth <= 0 || canvasHeight <= 0) return
        val scale = minOf(canvasWidth.toFloat() / width, canvasHeight.toFloat() / height)
        matrix.postScale(scale * width / bitmap.width.coerceAtLeast(1), scale * height / bitmap.height.coerceAtLeast(1))
        matrix.postTranslate((canvasWidth - width * scale) / 2f, (canvasHeight - height * scale) / 2f)
    }

    /** The element's bounds on the canvas. */
    fun bounds(): RectF {
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(rect)
        return rect
    }

    fun contains(x: Float, y: Float): Boolean = bounds().contains(x, y)

    fun moveBy(dx: Float, dy: Float) {
        matrix.postTranslate(dx, dy)
    }

    fun scaleBy(factor: Float) {
        val rect = bounds()
        matrix.postScale(factor, factor, rect.centerX(), rect.centerY())
    }

    fun draw(canvas: Canvas) {
        if (!bitmap.isRecycled) canvas.drawBitmap(bitmap, matrix, paint)
    }
}
