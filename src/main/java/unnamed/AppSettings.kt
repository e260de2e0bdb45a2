package unnamed

/** The user's app state that the pages check. */
object AppSettings {

    @JvmStatic
    val instance: AppSettings
        get() = this

    @JvmStatic
    fun isLoggedIn(): Boolean = LoginManager.getInstance().isLoggedIn()

    /** The push dialog brings the app to the front; it is not needed while the app already is. */
    fun shouldBlockPushDialog(): Boolean = com.blankj.utilcode.util.AppUtils.isAppForeground()

    /** Whether a wallpaper is waiting to be set once the wallpaper page allows it. */
    @JvmStatic
    fun setWallpaperPending(pending: Boolean) = PreferenceStore.putValue("wallpaper_pending", pending)

    /** Whether a work is waiting to be exported when the page comes back. */
    @JvmStatic
    fun setDownloadPending(pending: Boolean) = PreferenceStore.putValue("download_pending", pending)

    /** That the user went to share a work. */
    @JvmStatic
    fun setShareFlag(shared: Boolean) = PreferenceStore.putValue("share_flag", shared)

    private const val WALLPAPER_SETTING_KEY = "wallpaper_setting"
    private const val SHARING_KEY = "sharing"
    private const val PENDING_INTERSTITIAL_KEY = "pending_interstitial"
    private const val PENDING_EXPORT_KEY = "pending_export"

    /** That the wallpaper is set from the result page (no wallpaper page on this device). */
    @JvmStatic
    fun setWallpaperSetting(setting: Boolean) = PreferenceStore.putValue(WALLPAPER_SETTING_KEY, setting)

    /** That the user went to share a result; the interstitial ad waits for the return. */
    @JvmStatic
    fun setSharing(sharing: Boolean) {
        PreferenceStore.putValue(SHARING_KEY, sharing)
        setPendingInterstitial(sharing)
    }

    /** The same as [setSharing], as the preview page names it. */
    @JvmStatic
    fun setSharePending(pending: Boolean) = setSharing(pending)

    /** Whether the interstitial ad waits for the user's return to the result page. */
    @JvmStatic
    fun isPendingInterstitial(): Boolean = PreferenceStore.getBoolean(PENDING_INTERSTITIAL_KEY, false)

    @JvmStatic
    fun setPendingInterstitial(pending: Boolean) = PreferenceStore.putValue(PENDING_INTERSTITIAL_KEY, pending)

    /** Whether an export waits for the user's return to the preview page. */
    @JvmStatic
    fun setPendingExport(pending: Boolean) = PreferenceStore.putValue(PENDING_EXPORT_KEY, pending)
}
