package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs blocking work off the main thread from a coroutine. */
object CoroutineUtils {

    /** Runs [block] on the IO dispatcher and gives its result back to the calling coroutine. */
    suspend fun <T> execute(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO, block)
}
