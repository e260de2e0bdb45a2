package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import com.quaronia.finevideo.AppContext

/** The app's build and launch settings: channel, device id, the token and API address the launch config gives. */
object AppConfig {
    private const val META_CHANNEL = "CHANNEL"
    private const val KEY_APP_TOKEN = "app_token_config"
    private const val KEY_API_URL = "api_url"

    /** The channel named by the manifest's CHANNEL meta-data, or "". */
    @JvmStatic
    fun getChannel(): String {
        val context = AppContext.getContext()
        return try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(META_CHANNEL)?.toString().orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    @JvmStatic
    fun getChannelKey(): String = getChannel()

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    @JvmStatic
    fun isDebug(): Boolean = BuildConfig.DEBUG

    /** This build shows the splash ad, not the splash video ad. */
    @JvmStatic
    fun isVideoSplash(): Boolean = false

    /** This build shows the home banners. */
    @JvmStatic
    fun isBannerDisabled(): Boolean = false

    /** This build lets new users try VIP content. */
    @JvmStatic
    fun isTrialBlocked(): Boolean = false

    @JvmStatic
    fun setAppToken(token: String) = ConfigCache.putString(KEY_APP_TOKEN, token)

    @JvmStatic
    fun setApiUrl(url: String?) = ConfigCache.putString(KEY_API_URL, url.orEmpty())

    @JvmStatic
    fun getApiUrl(): String = ConfigCache.getString(KEY_API_URL)

    // region the settings page's switches and its support details
    /** The agreement pages' channel type: the app's channel. */
    @JvmStatic
    fun getAgreementType(): String = getChannel()

    @JvmStatic
    fun getDeviceIdText(context: Context): String = getDeviceId(context)

    @JvmStatic
    fun isDebugBuild(): Boolean = BuildConfig.DEBUG

    /** The settings page shows the test-environment switch in debug builds. */
    @JvmStatic
    fun isDebugVisible(): Boolean = BuildConfig.DEBUG

    @JvmStatic
    fun isTestMode(): Boolean = EnvConfig.isTestEnv()

    /** This build shows the VIP upgrade entries. */
    @JvmStatic
    fun isUpgradeHidden(): Boolean = false

    /** VIP stays required where the pages ask for it. */
    @JvmStatic
    fun isVipDisabled(): Boolean = false
    // endregion
}
