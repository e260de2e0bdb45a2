/*
 * Throws when a value is null, with a message that names the expression or the parameter. A null
 * expression gives IllegalStateException and a null parameter gives NullPointerException.
 */
package unnamed;

/** Null checks that name the expression that gave null. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
