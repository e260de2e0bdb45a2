/*
 * Wraps a long iterator and passes each value through the LongMapping at the moment nextLong is
 * called. Length and order come unchanged from the delegate.
 */
package unnamed;

public class MappedLongIterator extends PrimitiveIterators.LongIterator {

    public final PrimitiveIterators.LongIterator delegate;
    public final LongMapping mapper;

    public MappedLongIterator(PrimitiveIterators.LongIterator delegate, LongMapping mapper) {
        this.delegate = delegate;
        this.mapper = mapper;
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public long nextLong() {
        return mapper.apply(delegate.nextLong());
    }
}
