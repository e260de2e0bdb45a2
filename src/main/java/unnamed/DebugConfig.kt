package unnamed

/** Whether this is a debug build. */
object DebugConfig {
    @JvmStatic
    fun isDebug(): Boolean = DebugFlags.isDebugMode()
}
