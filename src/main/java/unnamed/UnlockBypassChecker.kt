package unnamed

/** Whether locked materials are open to everyone in this build (free-access builds only). */
object UnlockBypassChecker {
    @JvmStatic
    fun isBypassed(): Boolean = FeatureFlags.isFreeAccess()
}
