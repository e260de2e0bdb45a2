/*
 * Marks a Kotlin Function that also reports how many arguments it takes.
 */
package unnamed

interface ArityFunction<R> : Function<R> {
    val arity: Int
}
