package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

interface SelectRegistrar<Q> {

    @InternalCoroutinesApi
    public fun <R> registerSelectClause(select: SelectInstance<R>, function: suspend (Q) -> R)

}
