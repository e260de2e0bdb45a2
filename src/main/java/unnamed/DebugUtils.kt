package unnamed

/** Whether this is a debug build. */
object DebugUtils {
    @JvmStatic
    fun isDebug(): Boolean = AppConfig.isDebug()
}
