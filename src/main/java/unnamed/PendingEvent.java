package unnamed;

/** An event waiting in a {@link PendingEventQueue}, with its type. */
public final class PendingEvent {
    public final EventType type;
    public final Object event;
    PendingEvent next;

    private PendingEvent(EventType type, Object event) {
        this.type = type;
        this.event = event;
    }

    public static PendingEvent obtain(EventType type, Object event) {
        return new PendingEvent(type, event);
    }
}
