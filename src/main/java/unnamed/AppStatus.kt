package unnamed

/** Whether the app runs restricted: until the privacy terms are agreed it fetches nothing for its notifications. */
object AppStatus {

    @JvmStatic
    fun isRestricted(): Boolean = !PrivacyManager.getInstance().isAgreed()
}
