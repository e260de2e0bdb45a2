package unnamed

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Scales bitmaps and writes them to files. */
object BitmapSaver {
    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? =
        if (width <= 0 || height <= 0) null else Bitmap.createScaledBitmap(bitmap, width, height, true)

    /** Writes [bitmap] to [path] as PNG when [isPng], else as JPEG; whether it was written. */
    fun save(bitmap: Bitmap, path: String, isPng: Boolean = false): Boolean {
        val file = File(path)
        file.parentFile?.mkdirs()
        return FileOutputStream(file).use {
            bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
        }
    }

    /** Writes [bitmap] to [path], as PNG when the path ends so, else as JPEG. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String): Boolean = save(bitmap, path, path.endsWith(".png", true))
}
