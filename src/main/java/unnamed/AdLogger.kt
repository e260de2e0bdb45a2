package unnamed

/** The log of the reward-wheel ads. */
object AdLogger {
    @JvmStatic
    fun d(tag: String, message: String) = AdLog.debug(tag, message)

    @JvmStatic
    fun e(tag: String, message: String) = AdLog.error(tag, message)
}
