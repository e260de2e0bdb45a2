/*
 * Writes ad timing to ConfigCache: the last ad's time goes through the shared instance, while the
 * splash ad's time and closed flag go through static calls, and nothing here reads them back.
 */
package unnamed

/** When the user last saw an ad, and the splash ad's state. */
class UserState private constructor() {

    fun setLastAdShowTime(time: Long) = ConfigCache.putLong(KEY_LAST_AD_SHOW_TIME, time)

    companion object {
        // Renaming a key strands any value already stored under the old name.
        private const val KEY_LAST_AD_SHOW_TIME = "last_ad_show_time"
        private const val KEY_LAST_SPLASH_AD_TIME = "last_splash_ad_time"
        private const val KEY_SPLASH_AD_CLOSED = "splash_ad_closed"

        @JvmStatic
        val instance = UserState()

        @JvmStatic
        fun setLastSplashAdTime(time: Long) = ConfigCache.putLong(KEY_LAST_SPLASH_AD_TIME, time)

        @JvmStatic
        fun setSplashAdClosed(closed: Boolean) = ConfigCache.putBoolean(KEY_SPLASH_AD_CLOSED, closed)
    }
}
