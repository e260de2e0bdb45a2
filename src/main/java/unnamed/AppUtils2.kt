/*
 * Two stateless Android helpers: one reports whether the running app carries the debuggable flag,
 * falling back to false on any exception; the other converts dp to whole pixels.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo

object AppUtils2 {
    fun isDebuggable(context: Context): Boolean {
        try {
            val packageName = context.packageName
            val packageInfo = context.packageManager.getPackageInfo(
                packageName,
                0
            )
            if (packageInfo != null) {
                return packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    public fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive results to nearest: 3dp at density 1.5
        // gives 4.5, then 5.
        return (dpValue * scale + 0.5f).toInt()
    }
}
