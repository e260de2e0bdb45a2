/*
 * Toasts run on the application context, falling back to the given one. Every overload funnels
 * into show, and the resource forms look up their string first.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows a short toast. */
object ToastHelper {
    @JvmStatic
    fun show(text: String?, context: Context) {
        // Null or empty text shows nothing.
        if (text.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext ?: context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(text: String?, context: Context) = show(text, context)

    /**
     * An unknown resource id makes getString throw before any toast is made.
     */
    @JvmStatic
    fun showToast(@StringRes textRes: Int, context: Context) = show(context.getString(textRes), context)

    @JvmStatic
    fun showText(text: String?, context: Context) = show(text, context)

    @JvmStatic
    fun showToastText(text: String?, context: Context) = show(text, context)

    @JvmStatic
    fun showRes(@StringRes textRes: Int, context: Context) = show(context.getString(textRes), context)
}
