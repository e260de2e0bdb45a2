/*
 * Per-thread Long that each thread first reads as 0 rather than null.
 */
package unnamed;

public final class LongThreadLocal extends ThreadLocal<Long> {
    @Override
    public final Long initialValue() {
        return (long) 0;
    }
}
