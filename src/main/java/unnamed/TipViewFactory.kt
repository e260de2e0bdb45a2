/*
 * Builds a centred, non-interactive tip: a rounded, translucent dark text label, plus the window
 * settings that place it over a page. The window settings take their window token from the page's
 * decor view. The Context form uses the page itself when it is one, and otherwise the top page
 * that ActivityUtils reports. The other functions only forward to these two builders.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils

/** 居中提示的 View 和窗口参数 */
object TipViewFactory {

    @JvmStatic
    fun createLayoutParams(activity: Activity): WindowManager.LayoutParams =
        WindowManager.LayoutParams().apply {
            format = PixelFormat.TRANSLUCENT
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            // Zero means no window animation resource, so the tip appears and disappears without
            // animation.
            windowAnimations = 0
            // With these flags the tip never takes touches or key focus, so taps reach the page
            // underneath.
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            // This stays null while the decor view is not attached to a window.
            token = activity.window?.decorView?.windowToken
        }

    @JvmStatic
    fun createView(inflater: LayoutInflater, text: String): View {
        val context = inflater.context
        // Padding and corner radius are given in dp and converted with this context's display
        // density.
        val padH = DensityUtils.dpToPx(16, context)
        val padV = DensityUtils.dpToPx(10, context)
        return TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(padH, padV, padH, padV)
            background = GradientDrawable().apply {
                // ARGB value: an alpha of 0xCC (204 of 255, about 80% opaque) over black.
                setColor(0xCC000000.toInt())
                cornerRadius = DensityUtils.dpToPx(8, context).toFloat()
            }
        }
    }

    @JvmStatic
    fun createParams(activity: Activity): WindowManager.LayoutParams = createLayoutParams(activity)

    /** The tip's window settings for the page [context] belongs to (no window token when it is not a page). */
    @JvmStatic
    fun createLayoutParams(context: android.content.Context): WindowManager.LayoutParams =
        if (context is Activity) createLayoutParams(context) else createLayoutParams(ActivityUtils.getTopActivity())

    @JvmStatic
    fun createTipView(inflater: LayoutInflater, text: String): View = createView(inflater, text)

    fun createParams(context: android.content.Context): WindowManager.LayoutParams = createLayoutParams(context)

    /** The tip view without a text of its own. */
    fun createView(inflater: LayoutInflater): View = createView(inflater, "")

    @JvmStatic
    fun getLayoutParams(activity: Activity): WindowManager.LayoutParams = createLayoutParams(activity)

    @JvmStatic
    fun createCenterTipView(inflater: LayoutInflater): View = createView(inflater, "")
}
