package unnamed

import android.graphics.Bitmap

/**
 * Reuses bitmaps: [recycle] keeps a bitmap no longer shown (up to a few), and [obtain] (or [getBitmap])
 * hands out a kept one of the asked size and config, cleared, or a new one.
 */
object BitmapPool {
    private const val MAX_KEPT = 4
    private val kept = ArrayList<Bitmap>()

    /** The pool itself, for callers that reach it as an instance. */
    @JvmStatic
    val instance: BitmapPool
        get() = this

    @JvmStatic
    @Synchronized
    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val reused = kept.firstOrNull { it.width == width && it.height == height && it.config == config && !it.isRecycled }
        if (reused != null) {
            kept.remove(reused)
            reused.eraseColor(0)
            return reused
        }
        return Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), config)
    }

    @JvmStatic
    fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap = obtain(width, height, config)

    /** Keeps [bitmap] for a later [obtain], or frees it when the pool is full. */
    @JvmStatic
    @Synchronized
    fun recycle(bitmap: Bitmap?) {
        if (bitmap == null || bitmap.isRecycled || !bitmap.isMutable || kept.contains(bitmap)) return
        if (kept.size < MAX_KEPT) kept.add(bitmap) else bitmap.recycle()
    }
}
