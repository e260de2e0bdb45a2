package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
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

    private tailrec fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
