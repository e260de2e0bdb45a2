package unnamed

import android.content.Context
import android.widget.TextView

/** Styles a text view with the app's font. */
object TextViewHelper {
    @JvmStatic
    fun applyStyle(context: Context, textView: TextView, isBold: Boolean, fontName: String) =
        TypefaceUtils.setTypeface(context, textView, isBold, fontName)
}
