package unnamed

import android.content.Context
import com.quaronia.finevideo.AppContext

/**
 * The app's switches: free access, audit mode, ad-free export and the like stay off here (no backend switch
 * turns them on), so every VIP and ad check stays in force; the channel and the debug switches come from the
 * app's config.
 */
object FeatureFlags {

    /** Content free for everyone (a review build): off. */
    @JvmStatic
    fun isFreeAccess(): Boolean = false

    /** Store review mode, which lifts the locks: off. */
    @JvmStatic
    fun isAuditMode(): Boolean = false

    /** Exports without an ad for non-VIP users: off. */
    @JvmStatic
    fun isAdFreeExport(): Boolean = false

    /** Unlocks by ad instead of VIP, which hides the VIP badge: off. */
    @JvmStatic
    fun isAdUnlockEnabled(): Boolean = false

    /** Exports without the watermark for everyone: off. */
    @JvmStatic
    fun isEnabled(): Boolean = false

    @JvmStatic
    fun isDebugMode(): Boolean = BuildConfig.DEBUG

    @JvmStatic
    fun isDebugEnabled(): Boolean = BuildConfig.DEBUG

    @JvmStatic
    fun isTestEnv(): Boolean = EnvConfig.isTestEnv()

    @JvmStatic
    fun isLogEnabled(): Boolean = BuildConfig.DEBUG

    @JvmStatic
    fun getChannel(): String = AppConfig.getChannel()

    /** The channel the agreement pages are picked by. */
    @JvmStatic
    fun getCurrentFlag(): String = AppConfig.getChannel()

    @JvmStatic
    fun currentFlag(): String = AppConfig.getChannel()

    @JvmStatic
    fun getAppVersion(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty()

    @JvmStatic
    fun channel(context: Context): String = getChannel()

    @JvmStatic
    fun versionName(): String = getAppVersion(AppContext.getContext())

    object DebugFlags {
        /** The debug log switch of the rendering helpers. */
        @JvmStatic
        fun isEnabled(): Boolean = BuildConfig.DEBUG

        @JvmStatic
        fun isDebugEnabled(): Boolean = BuildConfig.DEBUG

        /** The channel the agreement pages are picked by. */
        @JvmStatic
        fun getAgreementFlag(): String = AppConfig.getChannel()
    }
}
