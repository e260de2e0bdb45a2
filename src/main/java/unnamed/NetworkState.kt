package unnamed

import com.quaronia.finevideo.AppContext

/** Whether the device has a usable network now. */
object NetworkState {
    @JvmStatic
    fun isAvailable(): Boolean = NetworkUtils.isAvailable(AppContext.getContext())
}
