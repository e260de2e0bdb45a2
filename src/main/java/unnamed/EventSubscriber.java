package unnamed;

/** Takes events to deliver. */
public interface EventSubscriber {
    void enqueue(EventType type, Object event);
}
