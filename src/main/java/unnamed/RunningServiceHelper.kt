/*
 * Checks whether a service class is running by matching its name against the ActivityManager's
 * list of running services.
 */
package unnamed

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import com.quaronia.finevideo.AppContext

/** Whether one of the app's services is running now. */
object RunningServiceHelper {
    @JvmStatic
    fun isServiceRunning(serviceClass: Class<out Service>): Boolean {
        val manager = AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for the whole list rather than a limited count.
        @Suppress("DEPRECATION")
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
    }
}
