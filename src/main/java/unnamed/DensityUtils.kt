package unnamed

import android.content.Context

/** dp to pixel conversion. */
object DensityUtils {

    @JvmStatic
    fun dp2px(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Int, context: Context?): Int =
        (dp * (context ?: com.blankj.utilcode.util.Utils.getApp()).resources.displayMetrics.density + 0.5f).toInt()
}
