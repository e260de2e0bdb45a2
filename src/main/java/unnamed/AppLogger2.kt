package unnamed

/** The SDK-side log, at a android.util.Log priority. */
object AppLogger2 {

    @JvmStatic
    fun log(priority: Int, tag: String, message: String, throwable: Throwable?) = Logger.log(priority, tag, message, throwable)

    /** A debug line under the SDK's tag. */
    @JvmStatic
    fun log(message: String) = Logger.log(android.util.Log.DEBUG, "AdSdk", message, null)

    /** A debug line under the SDK's tag. */
    @JvmStatic
    fun debug(message: String) = log(message)
}
