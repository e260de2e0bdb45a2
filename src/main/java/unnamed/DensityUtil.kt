/*
 * Turns dp into whole pixels and reads the screen size and status bar height from the app
 * context's resources, or from the system resources when AppContext throws; all dp overloads share
 * one round-half-up formula.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R

/** Converts dp to px and reads the screen's size and the status bar's height. */
object DensityUtil {
    private fun density(context: Context? = null): Float =
        (context?.resources ?: Resources.getSystem()).displayMetrics.density

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, and adding 0.5 gives 28.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * density(appContext()) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Int, context: Context?): Int = (dp * density(context ?: appContext()) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun getScreenWidth(): Int = (appContext()?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = (appContext()?.resources ?: Resources.getSystem()).displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val resources = appContext()?.resources ?: Resources.getSystem()
        // getIdentifier returns 0 when there is no such dimen, and then the height is 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** The theme of the app's bottom sheets. */
    @JvmStatic
    fun getBottomSheetStyle(): Int = R.style.Theme_Design_Light_BottomSheetDialog

    private fun appContext(): Context? = runCatching { AppContext.getContext() }.getOrNull()

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(dp)
}
