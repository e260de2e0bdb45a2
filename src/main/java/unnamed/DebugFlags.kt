package unnamed

import android.content.Context

/** The launch state the shared SDK parts check: the app token, the API address, the channel. */
object DebugFlags {

    /** The app token from the launch config; "" until one was given. */
    @JvmStatic
    fun getToken(): String = TokenStore.getToken()

    @JvmStatic
    fun getChannel(context: Context): String = AppConfig.getChannel()

    @JvmStatic
    fun isDebugMode(): Boolean = BuildConfig.DEBUG

    /** The API address from the launch config. */
    @JvmStatic
    val serverUrl: String
        get() = AppConfig.getApiUrl()

    /** Whether the launch config gave no token, so the SDK parts stay off. */
    @JvmStatic
    val disabled: Boolean
        get() = getToken().isEmpty()
}
