/*
 * Adapts flow collectors and runs suspending code under a given coroutine context.
 * undispatchedCollector returns SafeCollector and ChannelFlowCollector instances unchanged and
 * wraps any other collector in UndispatchedContextCollector bound to the emit context;
 * toUndispatchedCollector only delegates to it. asChannelFlow reuses a ChannelFlow and wraps any
 * other flow in ChannelFlowOperator. withThreadContext sets the thread context of the new context
 * and starts the block without dispatch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext

fun <T> undispatchedCollector(collector: FlowCollector<T>, emitContext: CoroutineContext): FlowCollector<T> {
    // SafeCollector and ChannelFlowCollector are returned as is, others are wrapped
    return if (collector is SafeCollector<*> || collector is ChannelFlowCollector<*>) collector else
        UndispatchedContextCollector(collector, emitContext)
}

fun <T> Flow<T>.asChannelFlow(): ChannelFlow<T> =
    this as? ChannelFlow<T> ?: ChannelFlowOperator(this)

suspend fun <T, V> withThreadContext(
    newContext: CoroutineContext,
    value: V,
    countOrElement: Any = threadContextElements(newContext),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { completion ->
    val oldState = updateThreadContext(newContext, countOrElement)
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(completion, newContext))
    } finally {
        // Runs as soon as the block completes or first suspends, so the caller's thread state is
        // back in place before control returns.
        restoreThreadContext(newContext, oldState)
    }
}


fun <T> toUndispatchedCollector(collector: FlowCollector<T>, context: CoroutineContext): FlowCollector<T> {
    return undispatchedCollector(collector, context)
}
