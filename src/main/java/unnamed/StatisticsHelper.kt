package unnamed

/** Page events of the reward wheel. */
object StatisticsHelper {
    @JvmStatic
    fun adFocusedUserWheelActivityShow(pageId: String, pageSource: String) =
        TrackHelper.trackClick(pageId, "show", pageSource)
}
