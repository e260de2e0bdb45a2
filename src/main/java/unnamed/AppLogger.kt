/*
 * Every method forwards to one of four LogUtil calls: debug, info, warn or error. The other names
 * are aliases, such as debug for d, info and logi for i, and loge and error for e, so callers can
 * use either spelling.
 */
package unnamed

/** The app's log: writes to logcat through LogUtil. */
object AppLogger {

    @JvmStatic
    fun log(tag: String, message: String) = LogUtil.logDebugTagged(tag, message)

    @JvmStatic
    fun d(tag: String, message: String) = LogUtil.logDebugTagged(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = d(tag, message)

    @JvmStatic
    fun i(tag: String, message: String) = LogUtil.logInfoTagged(tag, message)

    @JvmStatic
    fun w(tag: String, message: String) = LogUtil.logWarnTagged(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = LogUtil.logErrorTagged(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) = i(tag, message)

    @JvmStatic
    fun error(tag: String, message: String) = e(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) = w(tag, message)

    @JvmStatic
    fun logi(tag: String, message: String) = i(tag, message)

    @JvmStatic
    fun loge(tag: String, message: String) = e(tag, message)
    fun logEvent(tag: String, message: String) = i(tag, message)

    /**
     * A throwable's toString is added after ": ". For example, warn(tag, "fail", IOException("x"))
     * logs "fail: java.io.IOException: x", and a null throwable logs the message alone.
     */
    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable?) =
        w(tag, if (error == null) message else message + ": " + error)

    fun logError(tag: String, message: String) = e(tag, message)

    fun logInfo(tag: String, message: String) = i(tag, message)
}
