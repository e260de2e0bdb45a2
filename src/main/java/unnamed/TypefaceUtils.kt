package unnamed

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/** Sets a text view's font from the app's assets (fonts/<name>), keeping the default font when it is missing. */
object TypefaceUtils {
    private val cache = HashMap<String, Typeface?>()

    @JvmStatic
    fun setTypeface(context: Context, textView: TextView, isBold: Boolean, fontName: String) {
        val typeface = cache.getOrPut(fontName) {
            try {
                Typeface.createFromAsset(context.assets, "fonts/$fontName")
            } catch (e: RuntimeException) {
                null
            }
        }
        textView.setTypeface(typeface ?: textView.typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)
    }
}
