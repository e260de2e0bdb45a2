package unnamed;

import java.util.Iterator;

/** Iterators over primitive numbers that also serve as boxed iterators. */
public final class NumberIterators {
    private NumberIterators() {
    }

    /** Iterates doubles. */
    public abstract static class ForDouble implements Iterator<Double> {
        public abstract double nextDouble();

        @Override
        public final Double next() {
            return nextDouble();
        }
    }
}
