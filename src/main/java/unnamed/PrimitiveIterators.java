package unnamed;

import java.util.Iterator;

/** Iterators over primitive ints and longs that also serve as boxed iterators. */
public final class PrimitiveIterators {
    private PrimitiveIterators() {
    }

    /** Iterates ints. */
    public abstract static class OfInt implements Iterator<Integer> {
        public abstract int nextInt();

        @Override
        public final Integer next() {
            return nextInt();
        }
    }

    /** Iterates longs. */
    public abstract static class LongIterator implements Iterator<Long> {
        public abstract long nextLong();

        @Override
        public final Long next() {
            return nextLong();
        }
    }
}
