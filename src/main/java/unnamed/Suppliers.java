package unnamed;

public final class Suppliers {

    public interface Supplier<T> {
        T get();
    }

    /**
     * Returns a supplier which caches the instance retrieved during the first call to {@code get()} and returns that value on
     * subsequent calls to {@code get()}.
     *
     * <p>The returned supplier is thread-safe.
     */
    public static <T> Supplier<T> memoize(final Supplier<T> delegate) {

        return new Supplier<T>() {

            // value is volatile so that other threads reading it outside the lock see a fully
            // built object.
            public volatile T value;

            @Override
            public T get() {
                // Double-checked locking.
                if (value == null) {
                    synchronized (this) {
                        if (value == null) {
                            // value is only set once the delegate has returned, so if the delegate
                            // throws, the next get() calls it again.
                            value = Checks.checkNotNull(delegate.get());
                        }
                    }
                }
                return value;
            }

        };
    }
}
