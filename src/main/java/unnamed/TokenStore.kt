package unnamed

/** Keeps the app token the launch config hands out. */
object TokenStore {
    private const val KEY_TOKEN = "app_token"

    @JvmStatic
    fun setToken(token: String) = ConfigCache.putString(KEY_TOKEN, token)

    @JvmStatic
    fun getToken(): String = ConfigCache.getString(KEY_TOKEN)
}
