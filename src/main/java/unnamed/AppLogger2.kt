package unnamed

/** The SDK-side log, at a android.util.Log priority. */
object AppLogger2 {

    @JvmStatic
    fun log(priority: Int, tag: String, message: String, throwable: Throwable?) = Logger.log(priority, tag, message, throwable)
}
