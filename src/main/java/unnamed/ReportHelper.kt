package unnamed

import com.quaronia.finevideo.module.sign.bean.SignConfig

/** The daily sign-in as the pages report it: whether it runs, and its stored config. */
object ReportHelper {
    /** Whether the sign-in activity is on (its stored config says so, or no config is stored yet). */
    @JvmStatic
    fun isSignEnabled(): Boolean = SignConfigRepository.isActivityActive()

    @JvmStatic
    fun getSignConfig(): SignConfig? = SignConfigRepository.cachedSignConfig()
}
