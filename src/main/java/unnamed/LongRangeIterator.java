package unnamed;

import java.util.NoSuchElementException;

/**
 * An iterator over a progression of values of type `Long`.
 */
public abstract class LongRangeIterator implements LongCursor {
    /**
     * 从（inclusive）
     */
    public final long first;
    /**
     * 到（inclusive）
     */
    public final long last;

    /**
     * Initializes the iterator given the [first] and [last] values of the progression.
     */
    public LongRangeIterator(long first, long last) {
        this.first = first;
        this.last = last;
        reset();
    }

    public long current;

    public final long getCurrent() {
        return current;
    }

    @Override
    public void reset() {
        // The cursor starts one before first, so the first next() lands on first. If first is
        // Long.MIN_VALUE, this subtraction wraps around.
        current = first - 1L;
    }

    public final void checkInRange() {
        // This throws before the first next() and after the range is exhausted.
        if (current < first || current > last) {
            throw new NoSuchElementException();
        }
    }

    /**
     * With first=3 and last=4, next() returns true, true, then false. If first > last, the first
     * call already returns false.
     */
    @Override
    public boolean next() {
        current += 1;
        return !isFinished();
    }

    @Override
    public boolean isFinished() {
        return current > last;
    }
}
