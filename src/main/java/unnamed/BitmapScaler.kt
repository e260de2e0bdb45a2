package unnamed

import android.graphics.Bitmap

/** Scales bitmaps to a size. */
object BitmapScaler {
    fun scale(bitmap: Bitmap, width: Int, height: Int, filter: Boolean): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, filter)

    /** The width and height of drawable [resId] as decoded (0, 0 when it cannot be read). */
    @JvmStatic
    fun getBitmapSize(resId: Int): IntArray {
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeResource(com.quaronia.finevideo.AppContext.getContext().resources, resId, options)
        return intArrayOf(maxOf(options.outWidth, 0), maxOf(options.outHeight, 0))
    }
}
