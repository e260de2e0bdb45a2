package unnamed

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils

/** The reward tip at the top of the screen while an ad plays, shown and removed by tag. */
object AdHeaderRewardTip {
    @JvmStatic
    fun show(tag: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val view = TipViewFactory.createView(LayoutInflater.from(activity), "")
        val params = TipViewFactory.createLayoutParams(activity).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            format = PixelFormat.TRANSLUCENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION
        }
        TipHelper.show(tag, view, params)
    }

    @JvmStatic
    fun hide(tag: String) = TipHelper.dismiss(tag)
}
