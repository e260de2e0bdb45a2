package unnamed

import android.graphics.Bitmap

/** Scales bitmaps to a size. */
object BitmapScaler {
    fun scale(bitmap: Bitmap, width: Int, height: Int, filter: Boolean): Bitmap =
        Bitmap.createScaledBitmap(bitmap, width, height, filter)
}
