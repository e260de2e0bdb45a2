/*
 * Builds a Kotlin Pair from two values and can be called statically from Java.
 */
package unnamed

/** Makes pairs. */
object PairUtils {
    @JvmStatic
    fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)
}
