/*
 * Lazily drops the leading items of a sequence that satisfy a predicate and yields every later
 * item unchanged. Each iterator() call makes its own FilteredIterator. On the first hasNext or
 * next, it consumes the matching prefix and holds back the first item that fails the predicate.
 * After that it passes straight through to the source iterator.
 */
package unnamed

internal class FilteredSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = FilteredIterator()

    /**
     * Skips the leading items that match the predicate, then yields all remaining items.
     */
    private inner class FilteredIterator : Iterator<T> {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 not yet skipped, 0 skipping done, 1 nextItem pending
        var nextItem: T? = null

        // Example: for items 1, 2, 5, 1 with predicate it < 3, this consumes 1 and 2, holds 5 with
        // state 1, and the last 1 later comes from the source untested.
        fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) != true) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        @Suppress("UNCHECKED_CAST")
        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 1) {
                val result = nextItem
                nextItem = null
                nextState = 0
                return result as T
            } else
                return iterator.next()
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()

            return nextState == 1 || iterator.hasNext()
        }
    }
}
