/*
 * Endless double sequence: nextDouble returns the current value, then replaces it with the
 * mapper's result, so start 1 with doubling yields 1, 2, 4.
 */
package unnamed;

public class DoubleStepIterator extends NumberIterators.ForDouble {
    public final DoubleMapper myMapper;
    public double myValue;

    public DoubleStepIterator(double start, DoubleMapper mapper) {
        this.myMapper = mapper;
        this.myValue = start;
    }

    @Override
    public boolean hasNext() {
        // Never ends, so callers must bound the iteration themselves.
        return true;
    }

    @Override
    public double nextDouble() {
        double result = this.myValue;
        this.myValue = this.myMapper.apply(result);
        return result;
    }
}
