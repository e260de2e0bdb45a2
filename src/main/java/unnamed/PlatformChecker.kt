package unnamed

import android.os.Build

/**
 * Whether this system's wallpaper chooser answers with a result code that cannot be trusted, so that
 * the page checks the wallpaper itself: the makers whose choosers return RESULT_CANCELED after a set.
 */
object PlatformChecker {
    private val unreliableMakers = setOf("xiaomi", "redmi", "vivo", "oppo", "realme", "oneplus", "meizu")

    @JvmStatic
    fun isResultCodeUnreliable(): Boolean = Build.MANUFACTURER.orEmpty().lowercase() in unreliableMakers
}
