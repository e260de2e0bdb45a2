package unnamed

/** Tells a second click within a short time apart from a click. */
object FastClickGuard {
    @JvmStatic
    fun isFastClick(): Boolean = ClickUtils.isFastClick()
}
