package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Measures the soft keyboard of [activity]: the part of the window's height its visible frame lost, reported
 * to the observer whenever it changes, from [start] until [close].
 */
class KeyboardHeightProvider(private val activity: Activity) {
    private var observer: KeyboardHeightObserver? = null
    private var lastHeight = 0
    private var root: View? = null

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { measure() }

    fun start() {
        if (root != null) return
        val view = activity.window?.decorView ?: return
        root = view
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    fun close() {
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        root = null
        observer = null
    }

    private fun measure() {
        val view = root ?: return
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val height = (view.rootView.height - frame.bottom).coerceAtLeast(0)
        if (height != lastHeight) {
            lastHeight = height
            observer?.onKeyboardHeightChanged(height, activity.resources.configuration.orientation)
        }
    }
}
