package unnamed

import android.os.SystemClock

/** Tells a repeated tap apart from a new one: a second click within a short time is ignored by the caller. */
object ClickUtils {
    private const val FAST_CLICK_INTERVAL = 500L
    private const val FAST_DOUBLE_CLICK_INTERVAL = 1000L
    private var lastClickTime = 0L
    private var lastDoubleClickTime = 0L

    /** True when the previous click was less than half a second ago. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastClickTime != 0L && now - lastClickTime in 0 until FAST_CLICK_INTERVAL
        if (!fast) lastClickTime = now
        return fast
    }

    /** True when the previous click was less than a second ago. */
    @JvmStatic
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = lastDoubleClickTime != 0L && now - lastDoubleClickTime < FAST_DOUBLE_CLICK_INTERVAL
        if (!fast) lastDoubleClickTime = now
        return fast
    }
}
