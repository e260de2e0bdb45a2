package unnamed;

/** A first-in first-out queue of pending events that a consumer can wait on. */
public final class PendingEventQueue {
    private PendingEvent head;
    private PendingEvent tail;

    public synchronized void enqueue(PendingEvent event) {
        if (tail != null) {
            tail.next = event;
        } else {
            head = event;
        }
        tail = event;
        notifyAll();
    }

    /** Takes the first event, or null when there is none. */
    public synchronized PendingEvent pollNow() {
        PendingEvent first = head;
        if (first != null) {
            head = first.next;
            if (head == null) {
                tail = null;
            }
            first.next = null;
        }
        return first;
    }

    /** Takes the first event, waiting up to {@code maxMillis} for one. */
    public synchronized PendingEvent poll(int maxMillis) throws InterruptedException {
        if (head == null) {
            wait(maxMillis);
        }
        return pollNow();
    }
}
