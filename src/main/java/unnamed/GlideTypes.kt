/*
 * Gives Glide and the wasabeef transformation library the names the app calls them by: type
 * aliases, a wrapper round Glide's cross-fade builder, transition helpers, a disk cache strategy
 * that forwards to one of Glide's, a bordered circle crop and extension functions on request
 * options, each passing straight through to the Glide object beneath.
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation

// The app's names for Glide's own types.
typealias ImageRequestOptions = RequestOptions
typealias ImageTransformation<T> = Transformation<T>
typealias RequestCallback<T> = RequestListener<T>
typealias CenterCropTransformation = CenterCrop
typealias FitCenterTransformation = FitCenter
typealias ColorOverlayTransformation = ColorFilterTransformation
/**
 * RadiusTransformation and IntensityTransformation are both the blur transformation, so they take
 * its constructors.
 */
typealias RadiusTransformation = BlurTransformation
typealias IntensityTransformation = BlurTransformation
typealias SimpleTransformation = GrayscaleTransformation
typealias WebpDrawableTransform = com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation

/** Builds Glide's cross-fade factory. */
object CrossFadeFactory {
    /**
     * Each setter forwards to Glide's builder and returns this wrapper so calls can chain; build
     * hands back Glide's own factory.
     */
    class Builder {
        private val builder = DrawableCrossFadeFactory.Builder()

        fun setCrossFadeEnabled(enabled: Boolean): Builder = apply { builder.setCrossFadeEnabled(enabled) }

        fun build(): DrawableCrossFadeFactory = builder.build()
    }
}

/** Glide's drawable transitions under the names the app calls. */
class FrameTimeOption {
    /**
     * Builds new options on each call with transitions off, so the image shows at once without a
     * fade.
     */
    fun dontTransition(): DrawableTransitionOptions = DrawableTransitionOptions().dontTransition()

    companion object {
        fun withFactory(factory: DrawableCrossFadeFactory): DrawableTransitionOptions =
            DrawableTransitionOptions.withCrossFade(factory)

        // The duration is in milliseconds, as Glide's withCrossFade takes it.
        fun withDuration(duration: Int): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade(duration)
    }
}

/** The disk cache strategies the app picks from: Glide's automatic one, or caching everything. */
class CacheStrategy private constructor(private val base: DiskCacheStrategy) : DiskCacheStrategy() {
    /**
     * Each check goes to the wrapped strategy, so DEFAULT acts as AUTOMATIC and ALTERNATE as ALL;
     * the private constructor keeps these two the only instances.
     */
    override fun isDataCacheable(dataSource: DataSource): Boolean = base.isDataCacheable(dataSource)

    override fun isResourceCacheable(
        isFromAlternateCacheKey: Boolean,
        dataSource: DataSource,
        encodeStrategy: EncodeStrategy
    ): Boolean = base.isResourceCacheable(isFromAlternateCacheKey, dataSource, encodeStrategy)

    override fun decodeCachedResource(): Boolean = base.decodeCachedResource()

    override fun decodeCachedData(): Boolean = base.decodeCachedData()

    companion object {
        @JvmField
        val DEFAULT = CacheStrategy(DiskCacheStrategy.AUTOMATIC)

        @JvmField
        val ALTERNATE = CacheStrategy(DiskCacheStrategy.ALL)
    }
}

/** A circle crop with a border [borderWidth] dp wide in [borderColor]. */
class CircleBorderTransformation(borderWidth: Float, borderColor: Int) :
    CropCircleWithBorderTransformation((borderWidth * Resources.getSystem().displayMetrics.density).toInt(), borderColor)

/**
 * Glide decodes and transforms the image at this width and height in pixels instead of the
 * target's size.
 */
fun <T : BaseRequestOptions<T>> T.overrideSize(width: Int, height: Int): T = override(width, height)

/**
 * Unlike transform, optionalTransform leaves resource classes it has no transformation for
 * untouched instead of failing.
 */
fun <T : BaseRequestOptions<T>, Y> T.optionalTransformFor(type: Class<Y>, transformation: Transformation<Y>): T =
    optionalTransform(type, transformation)

fun <T : BaseRequestOptions<T>> T.placeholderDrawable(drawable: Drawable?): T = placeholder(drawable)

/** Loads into the cache and reports the outcome to [listener]. */
fun <T> RequestBuilder<T>.intoTarget(listener: RequestListener<T>) {
    /**
     * preload fills the caches without a view, so the listener is the only place where success or
     * failure shows; addListener keeps any listeners already set.
     */
    addListener(listener).preload()
}
