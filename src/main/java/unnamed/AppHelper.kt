package unnamed

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.Utils

/** Sets up the shared app parts before and after the privacy agreement. */
object AppHelper {
    @JvmStatic
    var sdkConfig: LaunchService.SdkConfig? = null
        private set

    /** Readies the shared utilities; [limited] while the launch config has given no token yet. */
    @JvmStatic
    fun preInit(application: Application, limited: Boolean) {
        Utils.init(application)
        AppLogger.d(TAG, "preInit limited=$limited")
    }

    @JvmStatic
    fun applySdkConfig(application: Application, config: LaunchService.SdkConfig) {
        sdkConfig = config
    }

    @JvmStatic
    fun isDebug(): Boolean = BuildConfig.DEBUG

    /** Forgets the logged-in user and closes the page in front. */
    @JvmStatic
    fun logout(activity: Activity?) {
        PreferenceStore.remove(AppConstants.CURRENT_USER_ID)
        PreferenceStore.remove(AppConstants.USER_TOKEN)
        activity?.finish()
    }

    private const val TAG = "AppHelper"
}
