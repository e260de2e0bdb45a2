package unnamed

/** Reports a numbered app event to the analytics. */
object EventReporter {
    @JvmStatic
    fun report(eventId: Int, label: String) = TrackHelper.track(label, label, eventId, System.currentTimeMillis())
}
