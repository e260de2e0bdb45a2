/*
 * Tries the file as a picture first by reading only its header, then falls back to the video
 * metadata.
 */
package unnamed

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

/** The width and height of a picture or video file; 0, 0 when they cannot be read. */
object MediaSizeHelper {
    @JvmStatic
    fun getSize(path: String?): IntArray {
        if (path.isNullOrEmpty()) return intArrayOf(0, 0)
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        // A file that does not decode leaves both fields non-positive, so it goes on to the video
        // path.
        if (options.outWidth > 0 && options.outHeight > 0) return intArrayOf(options.outWidth, options.outHeight)
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // Missing or non-numeric metadata counts as 0, so one side can be 0 while the other is
            // not.
            val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            intArrayOf(width, height)
        } catch (e: Exception) {
            intArrayOf(0, 0)
        } finally {
            // Release errors are ignored so that they never replace the result.
            try { retriever.release() } catch (e: Exception) { }
        }
    }
}
