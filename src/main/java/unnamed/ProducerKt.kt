/*
 * Builds a producer coroutine over a new channel and returns the coroutine itself as the
 * ReceiveChannel that consumers read from, with an optional completion callback.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.newCoroutineContext

/**
 * @param capacity ：产生器通道的缓冲容量，默认为0
 */
@ObsoleteCoroutinesApi
fun <E> CoroutineScope.produce(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val newContext = newCoroutineContext(context)
    // Capacity goes straight to the Channel factory; the default 0 gives a rendezvous channel,
    // where each send waits for a receiver.
    val channel = Channel<E>(capacity)
    // 惰性启动时由协程对象自己持有协程体
    val coroutine = if (start.isLazy)
        LazyChannelProducerCoroutine(newContext, channel, block) else
        ChannelProducerCoroutine(newContext, channel, true)
    // The handler is attached before start, so it still runs if the block finishes right away.
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}
