package unnamed

/** Whether the pages show their tips about the reward of watching an ad. */
object RewardTipSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = true
}
