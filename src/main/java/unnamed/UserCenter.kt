package unnamed

/** The signed-in user as the VIP page asks about it. */
object UserCenter {
    /** An active VIP membership on the account. */
    @JvmStatic
    fun isVip(): Boolean = UserSessionManager.hasActiveVip()

    /** The account is logged in with a phone (not only the device account). */
    @JvmStatic
    fun isLogin(): Boolean = StringUtils2.isNotEmpty(UserSessionManager.getLoginResponse()?.phone)

    /**
     * A device (guest) account: one without a bound phone, taking a fresh purchase as VIP when
     * [afterPurchase] is true.
     */
    @JvmStatic
    fun isGuestAccount(afterPurchase: Boolean): Boolean = !UserSessionManager.hasVipAndPhone(afterPurchase)

    /** The free trial uses are used up. */
    @JvmStatic
    fun isTrialUsedUp(): Boolean = !UserSessionManager.hasRemainingSignCount()

    /** The interactive ad may follow a reward ad. */
    @JvmStatic
    fun isInteractiveAdEnabled(): Boolean = UserSessionManager.isMaterialUnlocked()
}
