/*
 * Endless int iterator that yields seed, f(seed), f(f(seed)) and so on; hasNext is always true, so
 * callers must limit it.
 */
package unnamed;

public class IterateIntIterator extends PrimitiveIterators.OfInt {
    public final IntOperator nextFunction;
    public int nextValue;

    public IterateIntIterator(int seed, IntOperator nextFunction) {
        this.nextFunction = nextFunction;
        this.nextValue = seed;
    }

    @Override
    public boolean hasNext() {
        return true;
    }

    @Override
    public int nextInt() {
        // Returns the value before advancing: with seed 1 and n -> n * 2, calls give 1, 2, 4.
        int value = this.nextValue;
        this.nextValue = this.nextFunction.applyAsInt(value);
        return value;
    }
}
