package unnamed

/** The user's app state that the pages check. */
object AppSettings {

    @JvmStatic
    val instance: AppSettings
        get() = this

    @JvmStatic
    fun isLoggedIn(): Boolean = LoginManager.getInstance().isLoggedIn()

    /** The push dialog brings the app to the front; it is not needed while the app already is. */
    fun shouldBlockPushDialog(): Boolean = com.blankj.utilcode.util.AppUtils.isAppForeground()
}
