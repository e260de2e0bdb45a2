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
}
