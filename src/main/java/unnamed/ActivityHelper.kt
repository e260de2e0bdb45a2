package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * Keeps a full-screen page's content above the soft keyboard: when the visible part of the window
 * shrinks, the content's height follows it (web pages do not resize by themselves).
 */
class ActivityHelper(activity: Activity) {
    private val content: View? = activity.findViewById<FrameLayout>(android.R.id.content)?.getChildAt(0)
    private var lastVisibleHeight = 0

    init {
        content?.viewTreeObserver?.addOnGlobalLayoutListener { resizeToVisibleArea() }
    }

    private fun resizeToVisibleArea() {
        val view = content ?: return
        val visible = Rect().also { view.getWindowVisibleDisplayFrame(it) }
        val visibleHeight = visible.bottom - visible.top
        if (visibleHeight == lastVisibleHeight || visibleHeight <= 0) return
        lastVisibleHeight = visibleHeight
        val fullHeight = view.rootView.height
        val params = view.layoutParams ?: return
        params.height = if (fullHeight - visibleHeight > fullHeight / 4) visibleHeight else FrameLayout.LayoutParams.MATCH_PARENT
        view.requestLayout()
    }
}
