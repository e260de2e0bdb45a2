package unnamed

/**
 * 提示配置类
 *
 * @param enable 是否启用tip
 * @param tag 本次tip的标识
 * @param tipTxt 提示文案
 * @param autoDismissDuration 自动隐藏时长，-1表示不自动隐藏
 */
data class TipConfig(
    val enable: Boolean = false,
    val tag: String,
    val tipTxt: String = StringDecoder.decode("", ""),
    val autoDismissDuration: Long = -1L // 默认不自动隐藏
) {
    fun isEnabled(): Boolean = enable

    val dismissDuration: Long get() = autoDismissDuration

    companion object {
        const val DEFAULT_DURATION = 2500L
        const val NO_AUTO_DISMISS = -1L
    }
}
