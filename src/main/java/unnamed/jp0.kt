package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the view models run their network and file work on. */
object jp0 {
    @JvmStatic
    fun qYC(): CoroutineDispatcher = Dispatchers.IO
}
