package unnamed

import android.app.Application

/**
 * Starts the commercial SDKs once the user has agreed to the privacy terms. Their stand-ins in this build
 * need no set-up, so this only logs the steps.
 */
object SdkInitializer {

    @JvmStatic
    fun init(application: Application, isDebug: Boolean) = AppLogger.d(TAG, "init debug=$isDebug")

    @JvmStatic
    fun initAll(application: Application) = AppLogger.d(TAG, "init all")

    private const val TAG = "SdkInitializer"
}
