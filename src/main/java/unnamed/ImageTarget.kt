package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

/**
 * A Glide target that is not a view; subclasses override [onResourceReady] to use the loaded resource.
 */
abstract class ImageTarget<T : Any> : CustomTarget<T>() {
    override fun onResourceReady(resource: T, transition: ImageTransition<in T>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
