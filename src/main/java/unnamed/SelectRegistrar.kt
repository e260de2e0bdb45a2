package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance

interface SelectRegistrar<Q> {

    @InternalCoroutinesApi
    public fun <R> registerSelectClause(select: SelectInstance<R>, function: suspend (Q) -> R)

}
