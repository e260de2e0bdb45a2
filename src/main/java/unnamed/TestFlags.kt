package unnamed

/** Switches of test builds; a release build has them all off. */
object TestFlags {
    /** Whether shared mini programs open their preview version (test builds only). */
    @JvmStatic
    fun isMiniPreViewEnabled(): Boolean = false
}
