package unnamed

import android.app.Activity
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Loads a picture for a page through Glide. An animated picture is asked for as its drawable type; Glide
 * decodes animated and still pictures into a drawable of its own, which the request gives.
 */
class ImageRequestBuilder private constructor(private val manager: RequestManager) {

    fun <T> asType(type: Class<T>): RequestBuilder<Drawable> = manager.asDrawable()

    companion object {
        @JvmStatic
        fun with(activity: Activity): ImageRequestBuilder = ImageRequestBuilder(Glide.with(activity))
    }
}
