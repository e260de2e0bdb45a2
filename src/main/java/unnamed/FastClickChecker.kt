package unnamed

/** Tells a click that follows the previous one too closely (a double tap) from a real one. */
object FastClickChecker {
    private const val MIN_INTERVAL_MILLIS = 500L
    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = android.os.SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime in 0 until MIN_INTERVAL_MILLIS
        if (!fast) lastClickTime = now
        return fast
    }
}
