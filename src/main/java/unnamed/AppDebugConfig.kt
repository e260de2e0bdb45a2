package unnamed

/** Debug switches: none is on in a release build. */
object AppDebugConfig {
    @JvmStatic
    fun isNoAd(): Boolean = false

    @JvmStatic
    fun isLoginMode(): Boolean = false
}
