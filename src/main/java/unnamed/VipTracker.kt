/*
 * Forwards VIP page events, and clicks with their product ids, to TrackHelper unchanged.
 */
package unnamed

/** Events of the VIP page. */
object VipTracker {
    @JvmStatic
    fun trackEvent(event: String) = TrackHelper.trackEvent(event)

    @JvmStatic
    fun trackClick(pageId: String, element: String, productIds: String) = TrackHelper.trackClick(pageId, element, productIds)
}
