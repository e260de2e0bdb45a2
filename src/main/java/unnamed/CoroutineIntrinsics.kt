/*
 * Declares coroutine helpers: an inline suspend stub whose body only throws NotImplementedError,
 * an empty function, and a getter for the suspension marker in CoroutineSingletons.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons

@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
public inline suspend fun <T> suspendUnintercepted(block: Continuation<T>.() -> Any?): T {
    throw NotImplementedError("Implementation of suspendCoroutineUninterceptedOrReturn is intrinsic")
}

@SinceKotlin("1.3")
@PublishedApi
internal fun doNothing() {}

@PublishedApi
internal val COROUTINE_SUSPENDED: Any get() = CoroutineSingletons.COROUTINE_SUSPENDED
