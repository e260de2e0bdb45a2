package unnamed

import android.content.Context
import android.widget.Toast

/** 吐司 */
object ToastUtils2 {
    @JvmStatic
    fun show(content: String, context: Context) {
        if (content.isEmpty()) {
            return
        }
        Toast.makeText(context.applicationContext ?: context, content, Toast.LENGTH_SHORT).show()
    }

    /** Opens the app page that [path] routes to. */
    @JvmStatic
    fun startPage(path: String, context: Context) = Navigator.navigate(path)

    // region the toast forms of the log-in, binding and wallpaper pages
    @JvmStatic
    fun showToast(content: String, context: Context) = show(content, context)

    @JvmStatic
    fun showText(content: String, context: Context) = show(content, context)

    @JvmStatic
    fun show(@androidx.annotation.StringRes textRes: Int, context: Context) = show(context.getString(textRes), context)

    @JvmStatic
    fun showToast(@androidx.annotation.StringRes textRes: Int, context: Context) = show(context.getString(textRes), context)

    @JvmStatic
    fun showToastRes(@androidx.annotation.StringRes textRes: Int, context: Context) = show(context.getString(textRes), context)

    @JvmStatic
    fun showRes(@androidx.annotation.StringRes textRes: Int, context: Context) = show(context.getString(textRes), context)
    // endregion

    /** Tells the user about a saved or given-up work. */
    @JvmStatic
    fun notifyGallery(content: String, context: Context) = show(content, context)
}
