/*
 * Kotlin one-argument function that also offers a boolean test, so implementers supply both invoke
 * and test.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface Predicate<P, R> extends Function1<P, R> {
    boolean test(P input);
}
