package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever

/** Whether the app's live wallpaper is the one set. */
object WallpaperHelper {

    @JvmStatic
    fun isWallpaperActive(): Boolean {
        val context = com.blankj.utilcode.util.Utils.getApp()
        return WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }

    /** 1 when the app's wallpaper is set, else 0. */
    @JvmStatic
    fun getWallpaperState(context: Context): Int =
        if (WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName) 1 else 0

    private var appliedPath: String? = null

    /** The same as [setWallpaper], as the preview pages name it. */
    @JvmStatic
    fun applyWallpaper(path: String, showResult: Boolean, activity: Activity, callback: WallpaperCallback) =
        setWallpaper(path, showResult, activity, callback)

    /** Whether a wallpaper of the app is set (its live wallpaper, or an image set by [applyWallpaper]). */
    @JvmStatic
    fun isApplied(context: Context): Boolean = appliedPath != null || getWallpaperState(context) == 1

    private fun firstFrame(path: String): Bitmap? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)
        } finally {
            retriever.release()
        }
    }

    /**
     * Sets the image at [path] (for a video, its first frame) as the device's wallpaper and tells [callback]
     * whether that worked; the image is read and set off the main thread, and the pages show the outcome
     * themselves ([showResult]).
     */
    @JvmStatic
    fun setWallpaper(path: String?, showResult: Boolean, context: Context, callback: WallpaperCallback) {
        val appContext = context.applicationContext
        val main = android.os.Handler(android.os.Looper.getMainLooper())
        Thread {
            val success = try {
                val bitmap = if (path.isNullOrEmpty()) null else BitmapFactory.decodeFile(path) ?: firstFrame(path)
                if (bitmap != null) {
                    WallpaperManager.getInstance(appContext).setBitmap(bitmap)
                    appliedPath = path
                }
                bitmap != null
            } catch (e: Exception) {
                AppLogger.log("WallpaperHelper", "setWallpaper showResult=$showResult: ${e.message}")
                false
            }
            main.post { callback.onResult(success) }
        }.start()
    }

    /** Whether this device lets the app set its wallpaper. */
    @JvmStatic
    fun isSupported(context: Context): Boolean {
        val manager = WallpaperManager.getInstance(context)
        return manager.isWallpaperSupported && manager.isSetWallpaperAllowed
    }

    /** The same as [isSupported], as the preview pages name it. */
    @JvmStatic
    fun canSetWallpaper(context: Context): Boolean = isSupported(context)

    /** The same as [isApplied], as the result page names it. */
    @JvmStatic
    fun isWallpaperSet(context: Context): Boolean = isApplied(context)
}
