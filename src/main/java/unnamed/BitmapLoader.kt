package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes image files into bitmaps. */
object BitmapLoader {
    /** The picture at [path] (null when it cannot be decoded); [mutable] asks for a bitmap that can be drawn on. */
    fun load(path: String?, mutable: Boolean): Bitmap? =
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inMutable = mutable })

    /** The picture at [path] decoded mutable and scaled to [width] x [height] when both are given. */
    @JvmStatic
    fun loadBitmap(path: String, width: Int, height: Int): Bitmap? {
        val bitmap = load(path, true) ?: return null
        if (width <= 0 || height <= 0 || (bitmap.width == width && bitmap.height == height)) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true)
    }
}
