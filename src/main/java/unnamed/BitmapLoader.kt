package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes image files into bitmaps. */
object BitmapLoader {
    /** The picture at [path] (null when it cannot be decoded); [mutable] asks for a bitmap that can be drawn on. */
    fun load(path: String?, mutable: Boolean): Bitmap? =
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inMutable = mutable })
}
