package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app's view models run their work on. */
object AppDispatchers {
    /** Disk and network work. */
    @JvmStatic
    fun background(): CoroutineContext = Dispatchers.IO
}
