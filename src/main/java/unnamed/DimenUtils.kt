package unnamed

/** dp to px and the status bar's height, as [DensityUtil] works them out. */
object DimenUtils {
    @JvmStatic
    fun dp2px(dp: Float): Int = DensityUtil.dp2px(dp)

    @JvmStatic
    fun dp(dp: Float): Int = DensityUtil.dp2px(dp)

    @JvmStatic
    fun getStatusBarHeight(): Int = DensityUtil.getStatusBarHeight()
}
