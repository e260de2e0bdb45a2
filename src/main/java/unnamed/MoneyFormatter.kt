package unnamed

import com.quaronia.finevideo.module.sign.bean.SignConfig

/** The sign-in reward figures shown on the main page. */
object MoneyFormatter {

    /** Fetches the sign-in config, which SignConfigRepository caches. */
    suspend fun fetchConfig() {
        SignConfigRepository.fetchSignConfig()
    }

    @JvmStatic
    fun isNewUser(): Boolean = UserSessionManager.isNewUser()

    /** The reward of sign-in day [day] (1-7) in [config]. */
    @JvmStatic
    fun formatSignMoney(day: Int, config: SignConfig): String = SignConfigRepository.getDayValue(day, config)

    @JvmStatic
    fun formatMoney(day: Int, config: SignConfig): String = formatSignMoney(day, config)

    /** The reward of the day after [signDay] days signed, from the cached config. */
    @JvmStatic
    fun formatLeftMoney(signDay: Int): String = SignConfigRepository.getNextDayValue(signDay)

    @JvmStatic
    fun formatDayMoney(signDay: Int): String = formatLeftMoney(signDay)

    /** Fetches the sign-in reward (doubled when [isDouble]); null when none came. */
    suspend fun fetchSignId(isDouble: Boolean): String? = SignConfigRepository.fetchReward(isDouble)

    /** Fetches the sign-in config; null when none came. */
    suspend fun fetchSignConfig(): SignConfig? = SignConfigRepository.fetchSignConfig()
}
