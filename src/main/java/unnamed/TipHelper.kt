package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils

/**
 * 悬浮提示：按 tag 把提示 View 加到页面的窗口上，再按 tag 移除。同一个 tag 同时只有一个提示。
 */
object TipHelper {
    private val shown = HashMap<String, Pair<WindowManager, View>>()

    @JvmStatic
    fun show(tag: String, view: View, params: WindowManager.LayoutParams) {
        dismiss(tag)
        val activity = view.context.findActivity() ?: ActivityUtils.getTopActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (params.token == null) {
            params.token = activity.window?.decorView?.windowToken
        }
        val windowManager = activity.windowManager
        try {
            windowManager.addView(view, params)
            shown[tag] = windowManager to view
        } catch (e: RuntimeException) {
            // 页面的窗口已不在（没有 token 或已销毁），不显示
            AdLog.warn("TipHelper", "show tip failed: " + e.message)
        }
    }

    @JvmStatic
    fun dismiss(tag: String) {
        val (windowManager, view) = shown.remove(tag) ?: return
        try {
            windowManager.removeViewImmediate(view)
        } catch (e: RuntimeException) {
            // 窗口已随页面销毁
        }
    }

    @JvmStatic
    fun addView(tag: String, view: View, params: WindowManager.LayoutParams) = show(tag, view, params)

    @JvmStatic
    fun remove(tag: String) = dismiss(tag)

    /** Shows the default tip text at the top of the page in front. */
    @JvmStatic
    fun showHeaderTip(tag: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val params = TipViewFactory.createLayoutParams(activity).apply {
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            y = DensityUtils.dpToPx(80, activity)
        }
        show(tag, TipViewFactory.createView(LayoutInflater.from(activity), TipConfig(tag = tag).tipTxt), params)
    }

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    @JvmStatic
    fun addTip(tag: String, view: View, params: WindowManager.LayoutParams) = show(tag, view, params)

    @JvmStatic
    fun removeTip(tag: String) = dismiss(tag)

    /** Shows the reward tip at the top of the screen under [tag]. */
    @JvmStatic
    fun showTip(tag: String) = AdHeaderRewardTip.show(tag)

    @JvmStatic
    fun showTip(tag: String, view: View, params: WindowManager.LayoutParams) = show(tag, view, params)

    /** Shows the reward tip at the top of the screen under [tag]. */
    @JvmStatic
    fun show(tag: String) = AdHeaderRewardTip.show(tag)

    @JvmStatic
    fun hide(tag: String) = dismiss(tag)

    /** Shows [text] as a tip in the middle of the page in front, under [tag]. */
    @JvmStatic
    fun showCenterTip(tag: String, text: String = "") {
        val activity = ActivityUtils.getTopActivity() ?: return
        show(tag, TipViewFactory.createView(android.view.LayoutInflater.from(activity), text), TipViewFactory.createLayoutParams(activity))
    }

    @JvmStatic
    fun hideCenterTip(tag: String) = dismiss(tag)

    /** Shows the ad's side tip at the top left of the page in front, under [tag]. */
    @JvmStatic
    fun showSideTip(tag: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val view = android.widget.ImageView(activity).apply {
            setImageResource(com.quaronia.finevideo.R.mipmap.img_ad_focused_user_draw_vip_ad_side_tip)
            adjustViewBounds = true
        }
        val params = TipViewFactory.createLayoutParams(activity).apply {
            gravity = android.view.Gravity.TOP or android.view.Gravity.START
            width = DensityUtils.dpToPx(175, activity)
            height = DensityUtils.dpToPx(28, activity)
            x = DensityUtils.dpToPx(16, activity)
            y = DensityUtils.dpToPx(80, activity)
        }
        show(tag, view, params)
    }

    @JvmStatic
    fun hideSideTip(tag: String) = dismiss(tag)

    /** Shows [text] as the ad's side tip under [tag]. */
    @JvmStatic
    fun showSide(text: String, tag: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val params = TipViewFactory.createLayoutParams(activity).apply {
            gravity = android.view.Gravity.TOP or android.view.Gravity.START
            x = DensityUtils.dpToPx(16, activity)
            y = DensityUtils.dpToPx(80, activity)
        }
        show(tag, TipViewFactory.createView(android.view.LayoutInflater.from(activity), text), params)
    }

    fun dismissTip(tag: String) = dismiss(tag)

    /** The side tip under [tag]; [text] is what the ad side tip says (its picture carries it). */
    fun showSideTip(text: String, tag: String) = showSideTip(tag)

    fun showCenterTip(tag: String, view: View, params: WindowManager.LayoutParams) = show(tag, view, params)

    @JvmStatic
    fun showView(tag: String, view: View, params: WindowManager.LayoutParams) = show(tag, view, params)

    @JvmStatic
    fun showTipView(tag: String, view: View, params: WindowManager.LayoutParams) = show(tag, view, params)

    @JvmStatic
    fun hideTip(tag: String) = dismiss(tag)

    /** Shows [text] as the ad's side tip under [tag]. */
    @JvmStatic
    fun showText(text: String, tag: String) = showSide(text, tag)

    @JvmStatic
    fun showWithText(text: String, tag: String) = showSide(text, tag)

    /** Shows the reward tip at the top of the screen under [tag]. */
    @JvmStatic
    fun showRewardTip(tag: String) = AdHeaderRewardTip.show(tag)
}
