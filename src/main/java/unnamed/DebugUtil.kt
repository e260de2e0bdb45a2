package unnamed

/** Whether this is a debug build. */
object DebugUtil {
    @JvmStatic
    fun isDebug(): Boolean = DebugFlags.isDebugMode()
}
