package unnamed

import com.quaronia.finevideo.AppContext

/** The ids of this device and build that the pages and the reports send along. */
object DeviceIdProvider {

    /** The device id: the system's Android id. */
    @JvmStatic
    fun deviceId(): String = AppConfig.getDeviceId(AppContext.getContext())

    /** The phone id the web pages ask for: the device id. */
    @JvmStatic
    fun getPhoneId(): String = deviceId()

    @JvmStatic
    fun getVersionName(): String {
        val context = AppContext.getContext()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }
}
