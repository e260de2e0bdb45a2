package unnamed

/** The backend's configuration request, under the names the pages compare a config answer with. */
object ApiConfig {
    /** The path of the configuration request (AppUrls.sysConfigPath). */
    @JvmStatic
    fun getConfigApi(): String = AppUrls.sysConfigPath

    @JvmStatic
    fun getConfigUrl(): String = AppUrls.sysConfigPath
}
