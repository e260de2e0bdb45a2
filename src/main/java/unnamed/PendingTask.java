package unnamed;

/** A task whose outcome is set once from outside: a result, an exception or cancellation. */
public class PendingTask<T> {
    private boolean complete;
    private T result;
    private Exception exception;
    private boolean cancelled;

    public synchronized void setResult(T value) {
        checkNotComplete();
        result = value;
    }

    public synchronized void setException(Exception e) {
        checkNotComplete();
        exception = e;
    }

    public synchronized void setCancelled() {
        checkNotComplete();
        cancelled = true;
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }
}
