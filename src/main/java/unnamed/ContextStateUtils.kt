package unnamed

import android.app.ActivityManager
import android.content.Context

/** The app's process state as the analytics report it: 1 in the foreground, 2 in the background. */
object ContextStateUtils {
    fun stateOf(context: Context): Int {
        val info = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(info)
        return if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) 1 else 2
    }
}
