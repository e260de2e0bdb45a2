/*
 * Supplies an int and may throw the declared Throwable type E.
 */
package unnamed;

public interface ThrowingIntSupplier<E extends Throwable> {
	 int getAsInt() throws E;
}
