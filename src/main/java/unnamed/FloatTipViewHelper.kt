package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

/** The floating tip shown over a page while its ad plays: the view with its text and its window settings. */
object FloatTipViewHelper {
    @JvmStatic
    fun createLayoutParams(activity: Activity): WindowManager.LayoutParams = TipViewFactory.createLayoutParams(activity)

    @JvmStatic
    fun inflateTipView(inflater: LayoutInflater, text: String): View = TipViewFactory.createView(inflater, text)
}
