package unnamed

import android.app.WallpaperManager
import android.content.Context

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
}
