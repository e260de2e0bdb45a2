package unnamed

/** The app's event bus, as the purchase pages reach it. */
object EventBusHelper {
    @JvmStatic
    fun getInstance(): EventBus2 = EventBus2.getDefault()
}
