/*
 * Keeps elements in a circular array whose length stays a power of two, so indices wrap by masking
 * with length minus one. addLast writes at tail and then advances it, and the array doubles as
 * soon as tail meets head, so head == tail means the queue is empty.
 */
package unnamed

/**
 * Implementation of the queue based on array,
 * which capacity is always a power-of-two and grows when overflow
 */
open class ArrayQueue<T : Any> {
    @JvmField
    var elements: Array<Any?> = arrayOfNulls<Any>(16)
    @JvmField
    var head = 0
    @JvmField
    var tail = 0

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        if (tail == head) ensureCapacity()
    }

    fun removeFirstOrNull(): T? {
        if (head == tail) return null
        // The slot is cleared before head moves on, so the array does not keep a reference to the
        // removed element.
        return (elements[head] as T).also { elements[head] = null }
        .also { head = (head + 1) and (elements.size - 1) }
    }

    fun isEmpty(): Boolean = head == tail

    fun clear() {
        head = 0
        tail = 0
        elements = arrayOfNulls<Any>(elements.size)
    }

    fun ensureCapacity() {
        // Double the storage
        val newElements = arrayOfNulls<Any>(elements.size shl 1)
        // Example: length 16 with head at 5 and full: slots 5..15 go to 0..10, slots 0..4 go to
        // 11..15, and tail becomes 16.
        elements.copyInto(newElements, 0, head, elements.size)
        elements.copyInto(newElements, elements.size - head, 0, head)
        elements = newElements
        head = 0
        tail = elements.size shr 1
    }
}
