/*
 * Iterates an IntArray without boxing; a nextInt past the end restores index before throwing
 * NoSuchElementException, so hasNext stays false.
 */
package unnamed

import java.util.NoSuchElementException

class IntArrayIterator(@JvmField val array: IntArray) : AbstractIntIterator() {
    @JvmField
    var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun nextInt(): Int {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
