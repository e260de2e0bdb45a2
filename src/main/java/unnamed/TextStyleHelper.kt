package unnamed

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/** Gives a text view the font of the app's assets at [fontPath], bold when [bold]; the view keeps its font if there is none. */
object TextStyleHelper {

    @JvmStatic
    fun applyStyle(context: Context, textView: TextView, bold: Boolean, fontPath: String) {
        val typeface = if (fontPath.isEmpty()) null else runCatching { Typeface.createFromAsset(context.assets, fontPath) }.getOrNull()
        textView.setTypeface(typeface ?: textView.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
    }

    @JvmStatic
    fun applyTextStyle(context: Context, textView: TextView, bold: Boolean, fontPath: String) =
        applyStyle(context, textView, bold, fontPath)
}
