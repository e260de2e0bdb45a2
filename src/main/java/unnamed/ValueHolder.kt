package unnamed

/**
 * A [ValueSource] that also exposes its current value.
 */
interface ValueHolder<T> : ValueSource<T> {
    val value: T
}
