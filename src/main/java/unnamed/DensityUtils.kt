/*
 * Converts dp to whole pixels with a context's display density, rounding half up; only the dpToPx
 * overloads accept a null context, and they then fall back to the application that Utils.getApp()
 * returns.
 */
package unnamed

import android.content.Context

/** dp to pixel conversion. */
object DensityUtils {

    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Example: 3 dp at density 1.5 is 4.5, and adding 0.5 gives 5.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context?): Int =
        (dp * (context ?: com.blankj.utilcode.util.Utils.getApp()).resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp(dp: Int, context: Context): Int = dp2px(dp, context)

    @JvmStatic
    fun dpToPxInt(dp: Int, context: Context): Int = dp2px(dp, context)

    @JvmStatic
    fun dp2px(dp: Float, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Int =
        (dp * (context ?: com.blankj.utilcode.util.Utils.getApp()).resources.displayMetrics.density + 0.5f).toInt()

    /** A clear drawable [dp] wide and high, for the space between list items. */
    @JvmStatic
    fun getSpacingDrawable(dp: Int, context: Context): android.graphics.drawable.Drawable =
        android.graphics.drawable.GradientDrawable().apply {
            // This becomes the drawable's intrinsic width and height, which is the gap a divider
            // built from it leaves.
            val size = dp2px(dp, context)
            setSize(size, size)
            setColor(android.graphics.Color.TRANSPARENT)
        }
}
