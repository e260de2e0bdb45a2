package unnamed

/**
 * Implementation of the queue based on array,
 * which capacity is always a power-of-two and grows when overflow
 */
open class ArrayQueue<T : Any> {
    @JvmField
    var W7C: Array<Any?> = arrayOfNulls<Any>(16)
    @JvmField
    var Wi8 = 0
    @JvmField
    var qYC = 0

    fun W7C(element: T) {
        W7C[qYC] = element
        qYC = (qYC + 1) and (W7C.size - 1)
        if (qYC == Wi8) qYC()
    }

    fun F0Y(): T? {
        if (Wi8 == qYC) return null
        return (W7C[Wi8] as T).also { W7C[Wi8] = null }
        .also { Wi8 = (Wi8 + 1) and (W7C.size - 1) }
    }

    fun CD1(): Boolean = Wi8 == qYC

    fun Wi8() {
        Wi8 = 0
        qYC = 0
        W7C = arrayOfNulls<Any>(W7C.size)
    }

    fun qYC() {
        // Double the storage
        val newElements = arrayOfNulls<Any>(W7C.size shl 1)
        W7C.copyInto(newElements, 0, Wi8, W7C.size)
        W7C.copyInto(newElements, W7C.size - Wi8, 0, Wi8)
        W7C = newElements
        Wi8 = 0
        qYC = W7C.size shr 1
    }
}
