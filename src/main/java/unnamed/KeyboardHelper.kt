/*
 * Every method looks up the InputMethodManager from the given context and quietly does nothing
 * when the context or view it needs is null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardHelper {

    @JvmStatic
    val instance: KeyboardHelper
        get() = this

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Prefers the view's window token and otherwise uses the activity's decor view. It returns
        // when neither is attached.
        val token = view?.windowToken ?: (context as? Activity)?.window?.decorView?.windowToken ?: return
        manager.hideSoftInputFromWindow(token, 0)
    }

    @JvmStatic
    fun hideSoftInput(context: Context?, view: View?) = hideKeyboard(context, view)

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        val target = view ?: return
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        // Focus is requested first because showSoftInput acts on the focused view.
        target.requestFocus()
        manager.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    /** True when the keyboard covers more than a quarter of the activity's window. */
    @JvmStatic
    fun isKeyboardShown(activity: Activity): Boolean {
        val root = activity.window?.decorView ?: return false
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val height = root.height
        // Height 2000 with a visible bottom of 1400 leaves 600, which is more than 500, so it is
        // shown. A bottom of 1600 leaves 400, so it is not. A zero height before layout gives
        // false.
        return height > 0 && height - visible.bottom > height / 4
    }
}
