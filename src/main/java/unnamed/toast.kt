@file:JvmName("toast")

package unnamed

import android.content.Context
import android.widget.Toast

/** Shows this text in a short toast: `"保存失败".toast(context)`. */
fun String.toast(context: Context) {
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}
