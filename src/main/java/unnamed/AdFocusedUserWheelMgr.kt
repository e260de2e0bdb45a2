package unnamed

import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig

/** The reward wheel's config as last fetched (free uses of material and the like); null before the first fetch. */
object AdFocusedUserWheelMgr {
    @JvmStatic
    fun getConfig(): AdFocusedUserActivityWheelConfig? = AdFocusedUserRepository.getCachedWheelConfig()

    @JvmStatic
    fun config(): AdFocusedUserActivityWheelConfig? = getConfig()
}
