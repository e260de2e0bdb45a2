package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread after a delay. */
object MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun postDelayed(task: Runnable, delayMillis: Long) {
        handler.postDelayed(task, delayMillis)
    }
}
