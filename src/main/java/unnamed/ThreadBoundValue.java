package unnamed;

/**
 * Holds a value that may only be read on the thread that created this holder.
 */
public class ThreadBoundValue<T> {
    public final T value;
    public final Thread ownerThread;

    public ThreadBoundValue(T value) {
        this.value = value;
        // The owner is fixed to the thread that ran the constructor.
        ownerThread = Thread.currentThread();
    }

    public T getValue() {
        // Reads from any other thread throw, even though the value is final. Call isOwnerThread
        // first to avoid the exception.
        if (!isOwnerThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isOwnerThread() {
        return ownerThread == Thread.currentThread();
    }
}
