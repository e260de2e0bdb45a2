package unnamed

/** Keeps the cookies a login or register answer set, per host, in the app's preferences. */
object CookieHelper {
    private const val KEY_PREFIX = "cookie_"

    /** The cookies' name=value parts joined with "; ", as a Cookie header carries them. */
    @JvmStatic
    fun encodeCookie(cookies: List<String?>): String =
        cookies.filterNotNull().map { it.substringBefore(';').trim() }.filter { it.isNotEmpty() }.joinToString("; ")

    @JvmStatic
    fun saveCookie(url: String, host: String, cookies: String) {
        if (cookies.isEmpty()) return
        PreferenceStore.putString(KEY_PREFIX + host, cookies)
    }
}
