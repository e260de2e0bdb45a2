package unnamed

/** Tells a click that follows the previous one too closely (a double tap) from a real one; the rule of [ClickUtils.isFastClick]. */
object FastClickChecker {
    @JvmStatic
    fun isFastClick(): Boolean = ClickUtils.isFastClick()
}
