/*
 * Inline extensions that forward to the platform Map.getOrDefault and MutableMap.remove(key,
 * value), casting away the out-projection on K so those members accept a plain key.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.SinceKotlin
import kotlin.internal.InlineOnly

@SinceKotlin("1.2")
@InlineOnly
public inline fun <K, V> Map<out K, V>.getOrDefault(key: K, defaultValue: V): V {
    // A key that is present but mapped to null yields null here, not the default.
    @Suppress("UNCHECKED_CAST")
    return (this as Map<K, V>).getOrDefault(key, defaultValue)
}

/**
 * 从可变Map中删除一个条目，当且仅当它在集合中具有特定键和值。返回 `true` 如果条目已被删除，`false` 否则。
 */
@SinceKotlin("1.2")
@InlineOnly
public inline fun <K, V> MutableMap<out K, V>.remove(key: K, value: V): Boolean {
    @Suppress("UNCHECKED_CAST")
    return (this as MutableMap<K, V>).remove(key, value)
}
