package unnamed;

/** The kind of an event an {@link EventBus} hands to its subscribers. */
public final class EventType {
    public final Class<?> eventClass;

    public EventType(Class<?> eventClass) {
        this.eventClass = eventClass;
    }
}
