@file:JvmName("dp2px")

package unnamed

import android.content.Context

/** dp to px for a whole number of dp: `84.dp2px(context)`. */
fun Int.dp2px(context: Context): Int = DensityUtil.dp2px(this, context)
