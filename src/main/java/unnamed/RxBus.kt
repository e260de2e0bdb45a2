package unnamed

/** The app's event bus ([EventBus2]) under its other name. */
typealias RxBus = EventBus2
