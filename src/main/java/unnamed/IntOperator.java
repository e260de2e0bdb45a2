package unnamed;

/** Maps an int to another. */
public interface IntOperator {
    int applyAsInt(int value);
}
