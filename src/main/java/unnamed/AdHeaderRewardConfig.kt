package unnamed

/** Whether the reward tip at the top of the screen is shown while an ad plays. */
object AdHeaderRewardConfig {
    @JvmStatic
    fun isEnabled(): Boolean = AdConfigHelper.isHeaderRewardEnabled()
}
