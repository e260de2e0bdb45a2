package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * The picture under the picker's crop mask: it fills the view (centre crop) and one finger moves it. While
 * it is moved, the mask view given by [setAlpahView] turns half transparent so the whole picture shows.
 */
class CopeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private val pictureMatrix = Matrix()
    private var maskView: ImageView? = null
    private var lastX = 0f
    private var lastY = 0f

    /** The crop mask shown over the picture. */
    fun setAlpahView(view: ImageView?) {
        maskView = view
    }

    /** Shows [bitmap] filling the view. */
    fun setImageFromFilePath(bitmap: Bitmap?) {
        scaleType = ScaleType.MATRIX
        setImageBitmap(bitmap)
        if (bitmap == null || width == 0 || height == 0) return
        val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        pictureMatrix.reset()
        pictureMatrix.postScale(scale, scale)
        pictureMatrix.postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
        imageMatrix = pictureMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleType != ScaleType.MATRIX) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                maskView?.alpha = 0.5f
            }

            MotionEvent.ACTION_MOVE -> {
                pictureMatrix.postTranslate(event.x - lastX, event.y - lastY)
                imageMatrix = pictureMatrix
                lastX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> maskView?.alpha = 1f
        }
        return true
    }
}
