package unnamed

import android.graphics.Typeface
import android.widget.TextView
import java.io.File

/** Sets the typeface of a text sticker: the built-in regular or bold one, or a downloaded font file. */
object FontHelper {

    @JvmStatic
    fun setBoldTypeface(view: TextView?, bold: Boolean) {
        view ?: return
        view.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    /** Uses the font at [path]; falls back to the built-in one when the file cannot be read. */
    @JvmStatic
    fun setFontFromFile(view: TextView?, bold: Boolean, path: String?) {
        view ?: return
        val typeface = try {
            if (path != null && File(path).isFile) Typeface.createFromFile(path) else null
        } catch (e: RuntimeException) {
            null
        }
        if (typeface == null) {
            setBoldTypeface(view, bold)
        } else {
            view.setTypeface(typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
