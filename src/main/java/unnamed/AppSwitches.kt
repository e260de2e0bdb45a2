package unnamed

/** Switches of the purchase flow. */
object AppSwitches {
    /** Whether a purchase needs a phone-logged-in account first: no, the device account buys (the purchase itself still goes through billing). */
    @JvmStatic
    fun isLoginRequiredForPurchase(): Boolean = false

    /** In quiet mode no ad-failure toast is shown. */
    @JvmStatic
    fun isQuietMode(): Boolean = false
}
