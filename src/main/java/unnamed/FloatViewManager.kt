package unnamed

import android.view.View
import android.view.WindowManager

/** Adds floating views to the page's window by tag, and removes them by tag. */
object FloatViewManager {
    @JvmStatic
    fun addView(tag: String, view: View, params: WindowManager.LayoutParams) = TipHelper.show(tag, view, params)

    @JvmStatic
    fun removeView(tag: String) = TipHelper.dismiss(tag)
}
