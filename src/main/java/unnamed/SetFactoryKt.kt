/*
 * Provides helpers that create sets. Read-only results come from emptyReadOnlySet, singletonSetOf
 * or buildReadOnlySet. Mutable results are LinkedHashSet or HashSet, presized by mapCapacity from
 * the argument count.
 */
@file:Suppress("NOTHING_TO_INLINE")

package unnamed

/**
 * Returns an empty set for an empty receiver, a single-element set for one element,
 * or the receiver itself otherwise.
 */
fun <T> Set<T>.optimizeReadOnlySet(): Set<T> = when (size) {
    0 -> emptyReadOnlySet()
    // For size 2 or more, the receiver itself is returned, not a new set.
    1 -> singletonSetOf(iterator().next())
    else -> this
}

/**
 * Duplicate arguments collapse through toSet, and zero arguments give the empty read-only set.
 */
fun <T> readOnlySetOf(vararg elements: T): Set<T> =
    if (elements.size > 0) elements.toSet() else emptyReadOnlySet()

@SinceKotlin("1.6")
inline fun <E> buildNewSetWithCapacity(
    capacity: Int,
    @BuilderInference builderAction: MutableSet<E>.() -> Unit
): Set<E> {
    // The caller's block fills the builder first, and only afterwards does buildReadOnlySet turn
    // it into the returned read-only set.
    val set = createSetBuilderWithCapacity<E>(capacity)
    set.builderAction()
    return buildReadOnlySet(set)
}

inline fun <T> emptyReadOnlySetOf(): Set<T> = emptyReadOnlySet()

@SinceKotlin("1.1")
inline fun <T> newLinkedSet(): LinkedHashSet<T> = LinkedHashSet()

@SinceKotlin("1.1")
inline fun <T> newHashSet(): HashSet<T> = HashSet()

inline fun <T> Set<T>?.orEmptySet(): Set<T> = this ?: emptyReadOnlySet()

@SinceKotlin("1.6")
inline fun <E> buildNewSet(@BuilderInference builderAction: MutableSet<E>.() -> Unit): Set<E> {
    val set = createSetBuilder<E>()
    set.builderAction()
    return buildReadOnlySet(set)
}

/**
 * Nulls are dropped, and LinkedHashSet keeps first-seen order. For example, setOfNonNull(b, null,
 * a, b) holds b then a.
 */
@SinceKotlin("1.4")
fun <T : Any> setOfNonNull(vararg elements: T?): Set<T> =
    elements.filterNotNullTo(LinkedHashSet())

fun <T> newMutableSetOf(vararg elements: T): MutableSet<T> =
    elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

fun <T> newHashSetOf(vararg elements: T): HashSet<T> =
    elements.toCollection(HashSet(mapCapacity(elements.size)))

@SinceKotlin("1.1")
inline fun <T> newMutableSet(): MutableSet<T> = LinkedHashSet()

fun <T> newLinkedSetOf(vararg elements: T): LinkedHashSet<T> =
    elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

fun <T> emptyReadOnlySet(): Set<T> = emptySet()

@SinceKotlin("1.4")
fun <T : Any> singleNonNullSetOf(element: T?): Set<T> =
    if (element != null) singletonSetOf(element) else emptyReadOnlySet()
