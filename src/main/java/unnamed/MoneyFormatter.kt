package unnamed

/** The sign-in reward figures shown on the main page. */
object MoneyFormatter {

    /** Fetches the sign-in config, which SignConfigRepository caches. */
    suspend fun fetchConfig() {
        SignConfigRepository.fetchSignConfig()
    }

    @JvmStatic
    fun isNewUser(): Boolean = UserSessionManager.isNewUser()
}
