package unnamed

/**
 * How the subscription plan dialog ended: [closed] when it closed itself for a paid subscription (the
 * purchase went through and the user is being refreshed), [finished] when the reward ad was watched.
 */
class PlanResult {
    var closed: Boolean = false
    var finished: Boolean = false

    /** The dialog closed after a subscription was paid. */
    fun isSubscribed(): Boolean = closed

    /** The reward ad was watched to its reward. */
    fun isRewarded(): Boolean = finished

    /** The subscription was paid but the account must still be signed in to keep it. */
    fun isLoginNeeded(): Boolean = isSubscribed() && UserSessionManager.needLogin(true)

    /** A subscription was paid: the user is asked to log in to keep it. */
    fun needLogin(): Boolean = closed

    fun isPurchased(): Boolean = closed

    fun isPaySuccess(): Boolean = closed

    fun isPayClicked(): Boolean = closed

    /** The item was unlocked by watching the reward ad. */
    fun isUnlockSuccess(): Boolean = finished

    fun isTryoutClicked(): Boolean = finished
}
