package unnamed

/** An event on the app's bus (EventBus2): its code and data — the app's EventMessage. */
typealias BusEvent<T> = EventMessage<T>
