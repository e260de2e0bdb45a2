package unnamed

import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget

/** A Glide target that loads into a view of the page; the page handles the ready, cleared and failed picture. */
abstract class ViewLoadTarget<T : View, Z : Any>(view: T) : CustomViewTarget<T, Z>(view)
