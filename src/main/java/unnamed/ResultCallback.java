package unnamed;

/**
 * Receives a result.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);
}
