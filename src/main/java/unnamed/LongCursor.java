package unnamed;

/** Walks through longs one step at a time. */
public interface LongCursor {
    /** Goes back to before the first value. */
    void reset();

    /** Steps to the next value; false once past the last. */
    boolean next();

    boolean isFinished();
}
