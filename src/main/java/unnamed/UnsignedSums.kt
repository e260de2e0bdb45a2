@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin
import kotlin.WasExperimental

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun Sequence<UInt>.sumOfUInt(): UInt {
    var sum: UInt = 0.toUInt()
    for (element in this) {
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun Sequence<ULong>.sumOfULong(): ULong {
    var sum: ULong = 0.toULong()
    for (element in this) {
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun Sequence<UByte>.sumOfUByte(): UInt {
    var sum: UInt = 0U
    for (element in this) {
        sum += element.toUInt()
    }
    return sum
}

/**
 * Returns the sum of all elements in the sequence.
 */
@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public fun Sequence<UShort>.sumOfUShort(): UInt {
    var sum: UInt = 0U
    for (element in this) {
        sum += element.toUInt()
    }
    return sum
}
