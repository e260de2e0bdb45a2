package unnamed

import android.app.Service

/** Whether one of the app's services is running now (see RunningServiceHelper). */
object ServiceUtils {
    @JvmStatic
    fun isServiceRunning(serviceClass: Class<out Service>): Boolean = RunningServiceHelper.isServiceRunning(serviceClass)
}
