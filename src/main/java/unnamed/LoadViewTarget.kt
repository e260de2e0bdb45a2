package unnamed

import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget

/** A Glide target bound to [view] (which must be there), as the pickers name it. */
abstract class LoadViewTarget<T : View, Z : Any>(view: T?) :
    CustomViewTarget<T, Z>(requireNotNull(view) { "no view to load into" })
