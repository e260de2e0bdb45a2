package unnamed

/** The user's state as the detail pages read it; kept by UserSessionManager. */
object UserStateManager {
    /** Reads the VIP state again from the stored login. */
    @JvmStatic
    fun refresh() = UserSessionManager.refreshVipFromCache()

    @JvmStatic
    fun isVip(): Boolean = UserSessionManager.hasActiveVip()

    /** Whether an interactive ad may follow a reward ad (materials unlocked by ad). */
    @JvmStatic
    fun canShowInteractiveAd(): Boolean = UserSessionManager.isMaterialUnlocked()
}
