package unnamed

/** Told whether setting the wallpaper worked. */
fun interface WallpaperCallback {
    fun onResult(success: Boolean)
}
