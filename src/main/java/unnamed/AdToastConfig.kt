package unnamed

/** Whether the toast telling that an ad failed is kept quiet. */
object AdToastConfig {
    @JvmStatic
    fun isSuppressed(): Boolean = false
}
