package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the open pages of a flow so that it can be closed as a whole; a page leaves the list when it is
 * destroyed.
 */
object ActivityCollector {
    private val activities = ArrayList<Activity>()

    @JvmStatic
    fun add(activity: Activity) {
        if (activities.contains(activity)) return
        activities.add(activity)
        activity.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(destroyed: Activity) {
                if (destroyed === activity) remove(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    @JvmStatic
    fun remove(activity: Activity) {
        activities.remove(activity)
    }
}
