package unnamed

import android.app.Application
import android.os.Handler
import android.os.Looper

/** Runs the start-up work that follows the SDKs, then calls back on the main thread. */
object StartupManager {

    @JvmStatic
    fun init(application: Application, onDone: () -> Unit) {
        Handler(Looper.getMainLooper()).post(onDone)
    }
}
