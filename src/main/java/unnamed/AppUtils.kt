/*
 * Gets the app's own package info and returns its long version code through PackageInfoCompat.
 */
package unnamed

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/** The installed app's version. */
object AppUtils {

    @JvmStatic
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
