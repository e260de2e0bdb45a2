/*
 * Declares a single generic hook that registers a select clause with a parameter and a result
 * block.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.selects.SelectInstance

public interface SelectRegistration<in P, out Q> {
    /**
     * Clause implementation.
     */
    @InternalCoroutinesApi
    public fun <R> registerSelectClause(select: SelectInstance<R>, param: P, block: suspend (Q) -> R)
}
