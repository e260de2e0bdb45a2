package unnamed

import android.app.Application

/** Starts the commercial SDKs once the user has agreed to the privacy terms. */
object SdkInitializer {
    @JvmStatic
    var initialized = false
        private set

    @JvmStatic
    fun init(application: Application, isDebug: Boolean) {
        AppLogger.d(TAG, "init debug=$isDebug")
    }

    @JvmStatic
    fun initAll(application: Application) {
        initialized = true
    }

    private const val TAG = "SdkInitializer"
}
