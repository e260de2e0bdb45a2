/*
 * Checks whether a service class is running by matching its class name against the
 * ActivityManager's full list of running services.
 */
package unnamed

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import com.quaronia.finevideo.AppContext

/** Whether one of the app's services is running. */
object ServiceUtil {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(service: Class<out Service>): Boolean {
        val manager = AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Any entry with exactly that class name counts.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == service.name }
    }
}
