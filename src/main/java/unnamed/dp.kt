@file:JvmName("dp")

package unnamed

import android.content.res.Resources

/** This many dp in pixels on the device's screen: `18f.dp`. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
