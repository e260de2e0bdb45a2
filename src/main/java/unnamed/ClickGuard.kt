package unnamed

/** Guards a button against repeated taps; the same rule as [ClickUtils.isFastClick]. */
object ClickGuard {
    @JvmStatic
    fun isFastClick(): Boolean = ClickUtils.isFastClick()
}
