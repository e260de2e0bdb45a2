package unnamed

/** The signed-in user's standing as the detail pages read it. */
object UserConfig {
    /** Reads the user's new-user and VIP standing again from the backend. */
    @JvmStatic
    fun refresh() = UserSessionManager.fetchNewUserStatus()

    @JvmStatic
    fun isVip(): Boolean = UserSessionManager.hasActiveVip()

    /** Interactive (full-screen) ads are shown to users without VIP. */
    @JvmStatic
    fun isInteractiveAdOn(): Boolean = !isVip()
}
