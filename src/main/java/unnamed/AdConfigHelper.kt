package unnamed

/**
 * The ad experiments' group values the backend gives this device at start.
 */
object AdConfigHelper {

    @Volatile
    private var eid0000465 = 0

    @Volatile
    private var eid0000514 = 0

    @Volatile
    private var adAddAbValue = 0

    @Volatile
    private var iconAbValue = 0

    fun setEid0000465(value: Int) {
        eid0000465 = value
    }

    fun setEid0000514(value: Int) {
        eid0000514 = value
    }

    fun setAdAddAbValue(value: Int) {
        adAddAbValue = value
    }

    fun setIconAbValue(value: Int) {
        iconAbValue = value
    }

    /** Whether this device is in the experiment group that unlocks materials by ads. */
    @JvmStatic
    fun isEnabled(): Boolean = eid0000465 > 0

    /** Whether this device is in the group that shows a reward tip above reward videos. */
    @JvmStatic
    fun isHeaderRewardEnabled(): Boolean = adAddAbValue > 0

    @JvmStatic
    fun isAdEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun isAdTipEnabled(): Boolean = isHeaderRewardEnabled()

    @JvmStatic
    fun isRewardTipEnabled(): Boolean = isHeaderRewardEnabled()
}
