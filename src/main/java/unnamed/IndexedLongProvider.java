/*
 * Maps an int index to a long value through one abstract method, so a lambda can implement it.
 */
package unnamed;

public interface IndexedLongProvider {
    long get(int i);
}
