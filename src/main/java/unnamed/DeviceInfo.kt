package unnamed

import android.content.Context
import android.net.ConnectivityManager

/** The device facts the settings page lists for support. */
object DeviceInfo {

    /** The active network's type name ("WIFI", "MOBILE"…), or "NONE" when there is none. */
    @JvmStatic
    fun getNetworkType(context: Context): String {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.typeName ?: "NONE"
    }
}
