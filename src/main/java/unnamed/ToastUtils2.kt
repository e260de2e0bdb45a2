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

    @JvmStatic
    fun qYC(content: String, context: Context) = show(content, context)
}
