package unnamed

/** Whether the reward tips are shown while an ad plays. */
object RewardTipConfig {
    @JvmStatic
    fun isEnabled(): Boolean = AdConfigHelper.isHeaderRewardEnabled()
}
