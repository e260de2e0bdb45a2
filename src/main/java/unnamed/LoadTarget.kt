package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget

/**
 * A Glide target that is not a view: by default it takes the loaded resource and drops nothing;
 * subclasses override [onResourceReady] to use it.
 */
abstract class LoadTarget<T : Any> : CustomTarget<T>() {

    override fun onResourceReady(resource: T, transition: LoadTransition<in T>?) {
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
