package unnamed;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    /** Returns {@code value}, or throws if it is null. */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
