/*
 * Loads images into ImageViews through Glide from URLs, local file paths, File objects, in-memory
 * bitmaps and drawable resource IDs. Most loaders follow the same path: they build an
 * ImageRequestOptions with one of the option builders, often adding a wasabeef
 * RoundedCornersTransformation, a circle crop or a border transformation. They then pass it to a
 * sink such as applyOptionsAndLoad, displayBitmap, loadResourceIntoView or loadIfFileExists, which
 * starts the Glide request. The object holds no state, and the builders read AppContext's
 * low-memory flag on each call to pick the decode format. downloadAndShow checks Glide's cache on
 * an RxJava io thread and then loads on the main thread, while fetchFileSync and downloadFile use
 * Glide's blocking download and Android's DownloadManager.
 */
package unnamed

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DecodeFormat
import com.syvivel.camera.R
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.utils.FileUtils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.ExecutionException

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * A Kotlin object, so every caller shares one instance with no fields; the Context passed to each
 * call goes to Glide.with, which ties the request to that Context's lifecycle.
 */
object GlideImageLoader {


    /**
     * Builds options from the flags and strategy, then hands them to loadIfFileExists, so url is
     * treated as a local file path and nothing loads when that file is absent.
     */
    fun loadWithTransformation(
        context: Context,
        url: String?,
        view: ImageView,
        isFitCenter: Boolean = false,
        isCircle: Boolean = false,
        transformation: ImageTransformation<Bitmap>? = null,
        strategy: CacheStrategy = CacheStrategy.DEFAULT
    ) {
        val opts = buildRequestOptionsWithStrategy(
            isFitCenter = isFitCenter,
            isCircle = isCircle,
            transformation = transformation,
            strategy = strategy
        )
        loadIfFileExists(context, url, opts, view)
    }

    /**
     * Starts from empty options and applies the crop mode first, then the optional transformation,
     * then circle crop when asked, and sets the disk-cache strategy last. With all defaults the
     * result is center crop with CacheStrategy.DEFAULT and no placeholder or error drawable.
     */
    fun buildRequestOptionsWithStrategy(
        isFitCenter: Boolean = false,
        isCircle: Boolean = false,
        transformation: ImageTransformation<Bitmap>? = null,
        strategy: CacheStrategy = CacheStrategy.DEFAULT
    ): ImageRequestOptions {
        val options = ImageRequestOptions()
        if (isFitCenter) options.fitCenter() else options.centerCrop()
        transformation?.let { options.transform(it) }
        if (isCircle) options.circleCrop()
        return options.diskCacheStrategy(strategy)
    }

    /**
     * Looks url up in Glide's cache only and blocks until it gets an answer. Because
     * onlyRetrieveFromCache(true) makes the request fail instead of fetching, an uncached url ends
     * in onError. submit().get() blocks the calling thread, which is why downloadAndShow
     * subscribes on Schedulers.io(); Glide does not allow get() on the main thread.
     */
    fun fetchFileToEmitter(
        context: Context,
        url: String?,
        emitter: ObservableEmitter<File>
    ) {
        try {
            val file = Glide.with(context)
                .asFile()
                .load(url)
                .apply(ImageRequestOptions().onlyRetrieveFromCache(true))
                .submit()
                .get()

            // A found file is emitted with onNext and the method returns at once; a null or
            // nonexistent file falls through to the onError at the end.
            if (null != file && file.exists()) {
                emitter.onNext(file)
                return
            }
        } catch (e: Exception) {
            // A cache miss makes get() throw, so it lands here together with any other request
            // failure. Subscribers therefore see one error path for both causes.
            e.printStackTrace()
            emitter.onError(Throwable(""))
            return
        }
        emitter.onError(Throwable(""))
    }

    /**
     * Rounds an in-memory bitmap with a RoundedCornersTransformation, where radius and margin are
     * in pixels and type picks the corners. The options come from buildRequestOptions, and
     * displayBitmap shows the result without a transition.
     */
    fun displayBitmapRoundedCorners(
        context: Context,
        bitmap: Bitmap?,
        view: ImageView,
        radius: Int,
        margin: Int,
        placeholder: Int = R.mipmap.img_placeholder,
        error: Int = R.mipmap.img_placeholder,
        type: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder,
            error,
            isCircle = false,
            transformation = transformation
        )
        displayBitmap(context, bitmap, options, view)
    }

    /**
     * Builds the same rounded options as the bitmap variant, but for a url. It loads through
     * loadIntoViewWithOptions, so the caller's listener sees success or failure and the image
     * cross-fades in.
     */
    fun loadRoundedWithListener(
        context: Context,
        url: String,
        view: ImageView,
        radius: Int,
        margin: Int,
        placeholder: Int = R.mipmap.img_placeholder,
        error: Int = R.mipmap.img_placeholder,
        type: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
        listener: RequestCallback<Drawable>?
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder,
            error,
            isCircle = false,
            transformation = transformation
        )
        loadIntoViewWithOptions(context, url, options, view, listener)
    }

    /**
     * Runs on the main thread after downloadAndShow has found url in Glide's cache. It reloads
     * url, not the file, with ARGB_8888, normal priority and CacheStrategy.DEFAULT. Its first
     * argument serves only as the error drawable, so no placeholder is set.
     */
    fun onImageReady(
        placeholder: Int,
        context: Context,
        url: String?,
        view: ImageView,
        file: File
    ) {
        val options = ImageRequestOptions()
            .error(placeholder)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(CacheStrategy.DEFAULT)
        // applyOptionsAndLoad checks again for a destroyed Activity. That matters here because
        // this call runs after an asynchronous cache lookup, during which the Activity may have
        // been destroyed.
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Error branch of downloadAndShow, reached when url is not cached or the lookup failed. It
     * makes the same load as onImageReady but also sets placeholder, so the view shows it while
     * Glide loads url.
     */
    fun onImageError(
        placeholder: Int,
        error: Int,
        context: Context,
        url: String?,
        view: ImageView,
        e: Throwable
    ) {
        val options = ImageRequestOptions()
            .placeholder(placeholder)
            .error(error)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .priority(Priority.NORMAL)
            .diskCacheStrategy(CacheStrategy.DEFAULT)
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Rounds all corners and then chains overrideSize(width, height) onto the shared options
     * before applyOptionsAndLoad starts the request.
     */
    fun loadRoundedWithPlaceholders(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        width: Int,
        height: Int,
        placeholder: Int = R.mipmap.img_placeholder,
        error: Int = R.mipmap.img_placeholder
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)
        val options = buildRequestOptions(
            placeholder,
            error,
            isCircle = false,
            transformation = transformation
        ).overrideSize(width, height)
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Url sink with a listener. It returns early for a destroyed Activity, because Glide rejects
     * loads started for one. It then cross-fades the result in and reports the outcome to
     * listener, which may be null.
     */
    fun loadIntoViewWithOptions(
        context: Context,
        url: String?,
        options: ImageRequestOptions,
        view: ImageView,
        listener: RequestCallback<Drawable>?
    ) {
        if (context is Activity && context.isDestroyed) return
        val transition = CrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        Glide.with(context)
            .load(url)
            .transition(FrameTimeOption.withFactory(transition))
            .apply(options)
            .listener(listener)
            .into(view)
    }

    /**
     * Rounds all four corners of an in-memory bitmap, with img_placeholder for both drawables, and
     * shows it through displayBitmap.
     */
    fun displayRoundedBitmap(
        context: Context,
        bitmap: Bitmap?,
        view: ImageView,
        radius: Int,
        margin: Int
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        displayBitmap(context, bitmap, options, view)
    }

    /**
     * Same as loadRoundedWithPlaceholders, except that the corner type is chosen by the caller and
     * the drawables are fixed to img_placeholder.
     */
    fun loadRoundedWithSize(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType,
        width: Int,
        height: Int
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        ).overrideSize(width, height)
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Shared options builder used by most loaders; it sets the error drawable, the decode format
     * and normal priority. On a device that AppContext reports as low-memory it prefers RGB_565 at
     * 2 bytes per pixel instead of ARGB_8888 at 4. A 1000x1000 image then takes about 2 MB instead
     * of 4 MB, at the cost of alpha and colour depth.
     */
    fun buildRequestOptions(
        placeholder: Int,
        error: Int,
        isCircle: Boolean,
        transformation: ImageTransformation<Bitmap>?
    ): ImageRequestOptions {
        val two = if (AppContext.getInstance().isLowMemoryDevice()) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        val options = ImageRequestOptions()
            .error(error)
            .format(two)
            .priority(Priority.NORMAL)
        if (isCircle) options.circleCrop()
        // A given transformation goes into one transform call after CenterCropTransformation,
        // which applies the two in that order. The circleCrop from isCircle has already been set
        // on the options before this call.
        transformation?.let { options.transform(CenterCropTransformation(), it) }
        return options
    }

    /**
     * File version of loadIntoViewWithOptions, with the same destroyed-Activity guard, cross-fade
     * and listener; the File passed in may be null.
     */
    fun loadFileIntoView(
        context: Context,
        file: File?,
        options: ImageRequestOptions,
        view: ImageView,
        listener: RequestCallback<Drawable>?
    ) {
        if (context is Activity && context.isDestroyed) return
        val transition = CrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
        Glide.with(context)
            .load(file)
            .transition(FrameTimeOption.withFactory(transition))
            .apply(options)
            .listener(listener)
            .into(view)
    }

    /**
     * Builds the same format and transformation steps as buildRequestOptions. It adds centerCrop,
     * a placeholder and CacheStrategy.ALTERNATE, and sets no priority.
     */
    fun buildCenterCropOptions(
        placeholder: Int,
        error: Int,
        isCircle: Boolean,
        transformation: ImageTransformation<Bitmap>?
    ): ImageRequestOptions {
        val two = if (AppContext.getInstance().isLowMemoryDevice()) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        val options = ImageRequestOptions()
            .centerCrop()
            .placeholder(placeholder)
            .error(error)
            .format(two)
            .diskCacheStrategy(CacheStrategy.ALTERNATE)
        if (isCircle) options.circleCrop()
        transformation?.let { options.transform(CenterCropTransformation(), it) }
        return options
    }

    /**
     * Decodes url as an animated GIF with asGif, so data that is not GIF fails the request and
     * shows the error drawable. No transition is added, and the caller's options supply everything
     * else.
     */
    fun loadGifIntoView(
        context: Context,
        url: String?,
        options: ImageRequestOptions,
        view: ImageView
    ) {
        if (context is Activity && context.isDestroyed) return
        Glide.with(context)
            .asGif()
            .load(url)
            .apply(options)
            .into(view)
    }

    /**
     * Avatar loader whose CircleBorderTransformation draws a border of width 1.0 in the
     * bg_progress_reached colour. circleCrop is added only when isCircle is true, and a failed
     * load shows ic_mine_default_avatar.
     */
    fun loadCircleAvatar(
        context: Context,
        url: String?,
        view: ImageView,
        isCircle: Boolean
    ) {
        val strokeColor = context.resources.getColor(R.color.bg_progress_reached)
        val transformation = CircleBorderTransformation(1.0f, strokeColor)
        val options = buildRequestOptions(
            placeholder = 0,
            error = R.mipmap.ic_mine_default_avatar,
            isCircle = isCircle,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Reloads url while keeping the view's current drawable as the placeholder, so the old image
     * stays visible until the new one arrives. dontAnimate skips the fade, so there is no flicker
     * when one image replaces another; skipMemoryCache(false) keeps the memory cache in use.
     */
    fun loadCurrentDrawable(
        context: Context,
        url: String?,
        view: ImageView
    ) {
        val options = ImageRequestOptions()
            .placeholderDrawable(view.drawable)
            .skipMemoryCache(false)
            .dontAnimate()
        Glide.with(context).load(url).apply(options).into(view)
    }

    /**
     * Rounds all corners and passes placeholder as both the placeholder and the error argument.
     */
    fun loadRoundedWithPlaceholder(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        placeholder: Int
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)
        val options = buildRequestOptions(
            placeholder,
            placeholder,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Rounded load with a caller-chosen corner type on buildCenterCropOptions, so both drawables
     * are img_placeholder and the disk cache uses CacheStrategy.ALTERNATE.
     */
    fun loadRoundedWithCornerTypeAndPlaceholder(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildCenterCropOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Chooses a load by inspecting path. When path has text and contains the string from
     * StringCipher.decode, path is loaded with RoundedCornersTransform(context, 5) on bitmaps and,
     * through WebpDrawableTransform, on WebpDrawable results. Otherwise url, not path, goes
     * through loadRoundedDefault2 with a radius of DensityUtil.dp2px(5f) and img_placeholder as
     * the error drawable.
     */
    fun loadAutoDetectGifOrImage(
        context: Context,
        radius: Int,
        url: String?,
        path: String?,
        view: ImageView
    ) {
        // The !! depends on the check before it: && short-circuits, so when hasText() is false,
        // contains is never evaluated.
        if (path.hasText() && path!!.contains(StringCipher.decode("", ""))) {
            val transformation = RoundedCornersTransform(context, 5)
            Glide.with(context)
                .load(path)
                .transition(FrameTimeOption.withDuration(300))
                .error(R.mipmap.img_placeholder)
                .optionalTransform(transformation)
                .optionalTransformFor(
                    WebpDrawable::class.java,
                    WebpDrawableTransform(transformation)
                )
                .into(view)
        } else {
            loadRoundedDefault2(
                context,
                url,
                view,
                R.mipmap.img_placeholder,
                DensityUtil.dp2px(5f),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }
    }

    /**
     * Resource-ID sink with the same destroyed-Activity guard as the other sinks; dontTransition
     * shows the drawable at once.
     */
    fun loadResourceIntoView(
        context: Context,
        resId: Int,
        options: ImageRequestOptions,
        view: ImageView
    ) {
        if (context is Activity && context.isDestroyed) return
        Glide.with(context)
            .load(resId)
            .transition(FrameTimeOption().dontTransition())
            .apply(options)
            .into(view)
    }

    /**
     * Fit-center rounded load. buildFitCenterOptions scales the whole image to fit inside the view
     * before the corners are rounded, so nothing is cropped.
     */
    fun loadFitRounded(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildFitCenterOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Rounds all corners of a drawable resource with img_placeholder for both drawables and loads
     * it through loadResourceIntoView, without a transition.
     */
    fun loadResourceRoundedDefault(
        context: Context,
        resId: Int,
        view: ImageView,
        radius: Int,
        margin: Int
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        loadResourceIntoView(context, resId, options, view)
    }

    /**
     * Rounded url load with a caller-chosen corner type and img_placeholder as the error drawable.
     */
    fun loadRoundedCorners(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Options for the filtered file view: the disk cache uses CacheStrategy.ALTERNATE, and one
     * transform call applies IntensityTransformation(100) and then a ColorOverlayTransformation.
     * The overlay colour comes from Color.parseColor on a StringCipher.decode result, and
     * parseColor throws IllegalArgumentException for text it cannot parse.
     */
    fun buildFilterOptions(): ImageRequestOptions {
        val options = ImageRequestOptions().diskCacheStrategy(CacheStrategy.ALTERNATE)
        RadiusTransformation()
        options.transform(IntensityTransformation(100), ColorOverlayTransformation(Color.parseColor(StringCipher.decode("", ""))))
        return options
    }

    /**
     * Main url sink used by most loaders. It skips loads for a destroyed Activity, sets
     * FrameTimeOption.withDuration(300) as the transition, applies the options and targets the
     * view. Glide cancels any earlier request on the same view, so the latest call wins.
     */
    fun applyOptionsAndLoad(
        context: Context,
        url: String?,
        options: ImageRequestOptions,
        view: ImageView
    ) {
        if (context is Activity && context.isDestroyed) return
        Glide.with(context)
            .load(url)
            .transition(FrameTimeOption.withDuration(300))
            .apply(options)
            .into(view)
    }

    /**
     * isTinted picks the border colour resource: color_e5bb70 when true and the transparent colour
     * when false. The border of width 1.0 is drawn either way but is visible only when tinted, and
     * a failed load shows ic_empty_head.
     */
    fun loadTintedAvatar(
        context: Context,
        url: String?,
        view: ImageView,
        isCircle: Boolean,
        isTinted: Boolean
    ) {
        val strokeColor = if (isTinted) context.resources.getColor(R.color.color_e5bb70)
            else context.resources.getColor(R.color.transparent)
        val options = buildRequestOptions(
            placeholder = 0,
            error = R.mipmap.ic_empty_head,
            isCircle = isCircle,
            transformation = CircleBorderTransformation(1.0f, strokeColor)
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Returns the Disposable so the caller can cancel the lookup before it finishes. The cache
     * lookup runs on Schedulers.io(), and both outcomes are delivered on the main thread, where
     * Glide requires loads into views to start. A cached url goes to onImageReady with error as
     * its first argument; anything else goes to onImageError, so an uncached image shows
     * placeholder while it loads.
     */
    fun downloadAndShow(
        context: Context,
        url: String?,
        imageView: ImageView,
        radius: Int,
        margin: Int,
        placeholder: Int = R.mipmap.img_placeholder,
        error: Int = R.mipmap.img_placeholder
    ): Disposable = Observable.create<File> { emitter ->
            fetchFileToEmitter(context, url, emitter)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            { onImageReady(error, context, url, imageView, it) },
            { onImageError(placeholder, error, context, url, imageView, it) }
        )

    /**
     * Loads a drawable resource as a circular avatar, with ic_empty_head as both placeholder and
     * error and dontAnimate so it appears without a fade. useAlternateCache switches the disk
     * strategy from DEFAULT to ALTERNATE, and the border colour follows the same isTinted rule as
     * loadTintedAvatar.
     */
    fun loadEmptyHead(
        context: Context,
        resId: Int,
        view: ImageView,
        isFitCenter: Boolean,
        isTinted: Boolean,
        useAlternateCache: Boolean = false
    ) {
        val strokeColor = context.resources.getColor(if (isTinted) R.color.color_e5bb70 else R.color.transparent)
        val transformation = CircleBorderTransformation(1.0f, strokeColor)
        val strategy: CacheStrategy = if (useAlternateCache) CacheStrategy.ALTERNATE else CacheStrategy.DEFAULT
        // Uses the same low-memory decode choice as the builders: RGB_565 is preferred when
        // AppContext flags the device, ARGB_8888 otherwise.
        val two = if (AppContext.getInstance().isLowMemoryDevice()) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        val options = ImageRequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.ic_empty_head)
            .error(R.mipmap.ic_empty_head)
            .format(two)
            .priority(Priority.NORMAL)
            .dontAnimate()
            .circleCrop()
            .transform(CenterCropTransformation(), transformation)
            .diskCacheStrategy(strategy)
        loadResourceIntoView(context, resId, options, view)
    }

    /**
     * Bitmap version of loadRoundedWithCornerTypeAndPlaceholder: center-crop options with the
     * chosen corners, shown by displayBitmap without a transition.
     */
    fun displayRoundedBitmapWithType(
        context: Context,
        bitmap: Bitmap?,
        view: ImageView,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildCenterCropOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        displayBitmap(context, bitmap, options, view)
    }

    /**
     * Fixed-size rounded url load in which placeholder also serves as the error drawable.
     */
    fun loadRoundedSized(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType,
        placeholder: Int,
        width: Int,
        height: Int
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder,
            placeholder,
            isCircle = false,
            transformation = transformation
        ).overrideSize(width, height)
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Rounds all corners of a drawable resource with img_placeholder for both drawables, building
     * the same options as loadResourceRoundedDefault.
     */
    fun loadResourceRoundedCorners(
        context: Context,
        resId: Int,
        view: ImageView,
        radius: Int,
        margin: Int
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        loadResourceIntoView(context, resId, options, view)
    }

    /**
     * Builds its options with buildFitCenterOptions, so the image is fitted inside the view rather
     * than cropped. placeholder and error come from the caller.
     */
    fun loadRoundedWithCenterCrop(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        error: Int,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildFitCenterOptions(
            placeholder = placeholder,
            error = error,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Works like buildCenterCropOptions but fits instead of cropping and places
     * FitCenterTransformation ahead of any transformation. It takes the disk strategy from the
     * caller, DEFAULT if omitted.
     */
    fun buildFitCenterOptions(
        placeholder: Int,
        error: Int,
        isCircle: Boolean,
        transformation: ImageTransformation<Bitmap>?,
        strategy: CacheStrategy = CacheStrategy.DEFAULT
    ): ImageRequestOptions {
        val two = if (AppContext.getInstance().isLowMemoryDevice()) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        val options = ImageRequestOptions()
            .fitCenter()
            .placeholder(placeholder)
            .error(error)
            .format(two)
            .diskCacheStrategy(strategy)
        if (isCircle) options.circleCrop()
        transformation?.let { options.transform(FitCenterTransformation(), it) }
        return options
    }

    /**
     * Minimal builder that sets the placeholder, error, format, the given transformation on its
     * own, and the strategy. No crop mode or priority is added.
     */
    fun buildCenterCropOptionsWithStrategy(
        placeholder: Int,
        error: Int,
        isCircle: Boolean,
        transformation: ImageTransformation<Bitmap>?,
        strategy: CacheStrategy = CacheStrategy.DEFAULT
    ): ImageRequestOptions {
        val two = if (AppContext.getInstance().isLowMemoryDevice()) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888
        return ImageRequestOptions()
            .placeholder(placeholder)
            .error(error)
            .format(two)
            .transform(transformation)
            .diskCacheStrategy(strategy)
    }

    /**
     * Runs the same marker test as loadAutoDetectGifOrImage, but on url itself and with the
     * caller's radius. The marker branch passes radius as given to RoundedCornersTransform and
     * sets no transition. The fallback converts it first, so radius 8 becomes
     * RoundedCornersTransform(context, 8) in one branch and DensityUtil.dp2px(8f) in the other.
     */
    fun loadWebpOrImageWithRadius(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int
    ) {
        if (url.hasText() && url!!.contains(StringCipher.decode("", ""))) {
            val transformation = RoundedCornersTransform(context, radius)
            Glide.with(context)
                .load(url)
                .error(R.mipmap.img_placeholder)
                .optionalTransform(transformation)
                .optionalTransformFor(
                    WebpDrawable::class.java,
                    WebpDrawableTransform(transformation)
                )
                .into(view)
        } else {
            loadRoundedDefault2(
                context,
                url,
                view,
                R.mipmap.img_placeholder,
                DensityUtil.dp2px(radius.toFloat()),
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }
    }

    /**
     * Avatar with a white border of width 1.0 taken from the base module's colours. circleCrop is
     * added only when isCircle is true, and a failed load shows ic_empty_head.
     */
    fun loadDefaultAvatar(
        context: Context,
        url: String?,
        view: ImageView,
        isCircle: Boolean
    ) {
        val strokeColor = context.resources.getColor(com.quaronia.base.R.color.white)
        val transformation = CircleBorderTransformation(1.0f, strokeColor)
        val options = buildRequestOptions(
            placeholder = 0,
            error = R.mipmap.ic_empty_head,
            isCircle = isCircle,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Bitmap sink that runs an existing Bitmap through Glide so the options' transformations
     * apply, with the usual destroyed-Activity guard and no transition. A null bitmap is a null
     * model to Glide, which shows the fallback or error drawable.
     */
    fun displayBitmap(
        context: Context,
        bitmap: Bitmap?,
        options: ImageRequestOptions,
        view: ImageView
    ) {
        if (context is Activity && context.isDestroyed) return
        Glide.with(context)
            .load(bitmap)
            .transition(FrameTimeOption().dontTransition())
            .apply(options)
            .into(view)
    }

    /**
     * Builds the same options as loadRoundedSized; only the argument order differs, with
     * placeholder before radius.
     */
    fun loadRoundedSizedWithOptions(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType,
        width: Int,
        height: Int
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder,
            placeholder,
            isCircle = false,
            transformation = transformation
        ).overrideSize(width, height)
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Rounded drawable resource with a caller-chosen corner type and img_placeholder for both
     * drawables.
     */
    fun loadResourceRoundedWithType(
        context: Context,
        resId: Int,
        view: ImageView,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        loadResourceIntoView(context, resId, options, view)
    }

    /**
     * Loads a drawable resource with RoundedCornersTransform(context, 6) applied both to bitmaps
     * and, through WebpDrawableTransform, to WebpDrawable output. No options or transition are
     * set.
     */
    fun loadGifResource(
        context: Context,
        resId: Int,
        view: ImageView
    ) {
        val transformation = RoundedCornersTransform(context, 6)
        Glide.with(context)
            .load(resId)
            .optionalTransform(transformation)
            .optionalTransformFor(
                WebpDrawable::class.java,
                WebpDrawableTransform(transformation)
            )
            .into(view)
    }

    /**
     * Rounded url load with all corners and img_placeholder as the error drawable.
     */
    fun loadRoundedDefaultSize(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Treats url as a local file path and loads only when the string is non-empty and
     * File(url).exists() is true. A remote link or a path to a nonexistent file starts no request
     * and leaves the view unchanged, with no placeholder or error shown.
     */
    fun loadIfFileExists(
        context: Context,
        url: String?,
        options: ImageRequestOptions,
        view: ImageView
    ) {
        if (context is Activity && context.isDestroyed) return
        if (!TextUtils.isEmpty(url) && File(url!!).exists()) {
            Glide.with(context)
                .load(url)
                .transition(FrameTimeOption().dontTransition())
                .apply(options)
                .into(view)
        }
    }

    /**
     * Bitmap with the chosen corners rounded on center-crop options, with placeholder used for
     * both drawables.
     */
    fun displayBitmapWithPlaceholder(
        context: Context,
        bitmap: Bitmap?,
        view: ImageView,
        placeholder: Int,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildCenterCropOptions(
            placeholder,
            placeholder,
            isCircle = false,
            transformation = transformation
        )
        displayBitmap(context, bitmap, options, view)
    }

    /**
     * Rounded url load whose placeholder, error and corner type all have defaults, so callers may
     * pass only radius and margin.
     */
    fun loadRoundedCornersWithPlaceholders(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        placeholder: Int = R.mipmap.img_placeholder,
        error: Int = R.mipmap.img_placeholder,
        type: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder,
            error,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Circular avatar with a border of width 1.0, whose colour Color.parseColor reads from a
     * StringCipher.decode result. parseColor throws on text it cannot parse, before any load
     * starts.
     */
    fun loadCircleWithColor(
        context: Context,
        url: String?,
        view: ImageView
    ) {
        val strokeColor = Color.parseColor(StringCipher.decode("", ""))
        val transformation = CircleBorderTransformation(1.0f, strokeColor)
        val strategy = CacheStrategy.DEFAULT
        val options = buildRequestOptions(
            placeholder = 0,
            error = R.mipmap.ic_mine_default_avatar,
            isCircle = true,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Blocking download through Glide's downloadOnly. get() waits for the file, wraps load
     * failures in ExecutionException and throws InterruptedException if the thread is interrupted,
     * so callers must stay off the main thread.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun fetchFileSync(
        context: Context,
        url: String?
    ): File? = Glide.with(context)
        .downloadOnly()
        .load(url)
        .submit()
        .get()

    /**
     * Loads a file with center-crop options in which placeholder and error are resource ID 0,
     * which names no drawable; listener receives the outcome.
     */
    fun loadFileWithCallback(
        context: Context,
        file: File?,
        view: ImageView,
        isCircle: Boolean,
        listener: RequestCallback<Drawable>?
    ) {
        val options = buildCenterCropOptions(0, 0, false, null)
        loadFileIntoView(context, file, options, view, listener)
    }

    /**
     * Builds the same center-crop options as loadFileWithCallback and passes listener through
     * loadFileIntoView.
     */
    fun loadFileWithListener(
        context: Context,
        file: File?,
        view: ImageView,
        listener: RequestCallback<Drawable>?
    ) {
        val options = buildCenterCropOptions(0, 0, false, null)
        loadFileIntoView(context, file, options, view, listener)
    }

    /**
     * Listener version of loadAutoDetectGifOrImage: the marker branch loads path as that method
     * does. The other branch loads url with all corners rounded by dp2px(5f) and img_placeholder
     * on error, calling Glide directly so listener can be attached to the request.
     */
    fun loadWithCallback(
        context: Context,
        listener: RequestCallback<Drawable>?,
        url: String?,
        path: String?,
        view: ImageView
    ) {
        if (path.hasText() && path!!.contains(StringCipher.decode("", ""))) {
            val transformation = RoundedCornersTransform(context, 5)
            Glide.with(context)
                .load(path)
                .listener(listener)
                .transition(FrameTimeOption.withDuration(300))
                .error(R.mipmap.img_placeholder)
                .optionalTransform(transformation)
                .optionalTransformFor(
                    WebpDrawable::class.java,
                    WebpDrawableTransform(transformation)
                )
                .into(view)
        } else {
            val transformation = RoundedCornersTransformation(DensityUtil.dp2px(5f), 0, RoundedCornersTransformation.CornerType.ALL)
            val options = buildRequestOptions(
                placeholder = 0,
                error = R.mipmap.img_placeholder,
                isCircle = false,
                transformation = transformation
            )
            Glide.with(context)
                .load(url)
                .listener(listener)
                .transition(FrameTimeOption.withDuration(300))
                .apply(options)
                .into(view)
        }
    }

    /**
     * Rounded url load through buildFitCenterOptions, with img_placeholder for both drawables.
     */
    fun loadRoundedDefaultPlaceholders(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        placeholder: Int = R.mipmap.img_placeholder,
        error: Int = R.mipmap.img_placeholder
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)
        val options = buildFitCenterOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Queues url with Android's DownloadManager, saving into the app's external files directory
     * under the FileUtils.getDownloadDirType() subdirectory with fileName, and then checks the
     * status once.
     */
    fun downloadFile(
        context: Context,
        url: String?,
        fileName: String
    ) {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setDestinationInExternalFilesDir(context, FileUtils.getDownloadDirType(), fileName)
        // getSystemService can return null; the elvis operator turns that into a
        // NullPointerException, so the method fails before anything is queued.
        val dm = (context.getSystemService(StringCipher.decode("", ""))
            ?: throw NullPointerException(StringCipher.decode("", ""))) as DownloadManager
        val refernece = dm.enqueue(request)
        // The query runs right after enqueue, so it reads the status at that instant only; nothing
        // later follows the download.
        val c = dm.query(DownloadManager.Query().setFilterById(refernece))
        // A null cursor or an empty result skips the status checks, and a non-null cursor is still
        // closed below.
        if (c != null && c.moveToFirst()) {
            val status = c.getInt(c.getColumnIndexOrThrow(StringCipher.decode("", "")))
            val fileUri = c.getString(c.getColumnIndex(StringCipher.decode("", "")))
            when (status) {
                DownloadManager.STATUS_PAUSED -> Logger.log(StringCipher.decode("", ""), StringCipher.decode("", ""))
                DownloadManager.STATUS_PENDING -> Logger.log(StringCipher.decode("", ""), StringCipher.decode("", ""))
                DownloadManager.STATUS_RUNNING -> Logger.log(StringCipher.decode("", ""), StringCipher.decode("", ""))
                // Only a download already finished when the query runs sends the broadcast, which
                // carries the URI read from the cursor as the intent data.
                DownloadManager.STATUS_SUCCESSFUL -> {
                    Logger.log(StringCipher.decode("", ""), StringCipher.decode("", ""))
                    context.sendBroadcast(Intent(StringCipher.decode("", ""),
                        Uri.parse(fileUri)))
                }
                DownloadManager.STATUS_FAILED -> Logger.log(StringCipher.decode("", ""), StringCipher.decode("", ""))
            }
        }
        c?.close()
    }

    /**
     * Rounds all corners of a drawable resource; placeholder and error default to img_placeholder.
     */
    fun loadResourceWithCorners(
        context: Context,
        resId: Int,
        view: ImageView,
        radius: Int,
        margin: Int,
        placeholder: Int = R.mipmap.img_placeholder,
        error: Int = R.mipmap.img_placeholder
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, RoundedCornersTransformation.CornerType.ALL)
        val options = buildRequestOptions(
            placeholder,
            error,
            isCircle = false,
            transformation = transformation
        )
        loadResourceIntoView(context, resId, options, view)
    }

    /**
     * Rounded drawable resource with a chosen corner type, where placeholder doubles as the error
     * drawable.
     */
    fun loadResourceWithType(
        context: Context,
        resId: Int,
        view: ImageView,
        placeholder: Int,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder,
            placeholder,
            isCircle = false,
            transformation = transformation
        )
        loadResourceIntoView(context, resId, options, view)
    }

    /**
     * Builds the same options as loadRoundedWithSize, with width and height placed before the
     * corner type.
     */
    fun loadRoundedWithSize2(
        context: Context,
        url: String?,
        view: ImageView,
        radius: Int,
        margin: Int,
        width: Int,
        height: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            R.mipmap.img_placeholder,
            R.mipmap.img_placeholder,
            isCircle = false,
            transformation = transformation
        ).overrideSize(width, height)
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Rounded url load with no placeholder: the placeholder argument becomes the error drawable.
     * loadAutoDetectGifOrImage and loadWebpOrImageWithRadius use it this way to show
     * img_placeholder only on failure.
     */
    fun loadRoundedDefault2(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildRequestOptions(
            placeholder = 0,
            error = placeholder,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Circle-cropped url load with no extra transformation; placeholder and error are passed on to
     * buildRequestOptions.
     */
    fun loadCircleWithPlaceholders(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        error: Int
    ) {
        val options = buildRequestOptions(
            placeholder,
            error,
            isCircle = true,
            transformation = null
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Builds with buildCenterCropOptionsWithStrategy, so only the rounded-corner transformation
     * and the DEFAULT disk strategy are set, with no crop step ahead of them.
     */
    fun loadRoundedWithStrategyOptions(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        error: Int,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        val transformation = RoundedCornersTransformation(radius, margin, type)
        val options = buildCenterCropOptionsWithStrategy(
            placeholder = placeholder,
            error = error,
            isCircle = false,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Center-cropped bitmap with no transformation, with placeholder used for both drawables.
     */
    fun displayBitmapCenterCrop(
        context: Context,
        bitmap: Bitmap?,
        view: ImageView,
        placeholder: Int
    ) {
        val options = buildCenterCropOptions(
            placeholder,
            placeholder,
            isCircle = false,
            transformation = null
        )
        displayBitmap(context, bitmap, options, view)
    }

    /**
     * Plain center-crop load of a local file path through loadIfFileExists; nothing loads when url
     * does not name an existing file.
     */
    fun loadFileOrUrlDefault(
        context: Context,
        url: String?,
        view: ImageView
    ) {
        val options = buildRequestOptionsWithStrategy(
            isFitCenter = false,
            isCircle = false,
            transformation = null,
            strategy = CacheStrategy.DEFAULT
        )
        loadIfFileExists(context, url, options, view)
    }

    /**
     * Starts a Glide file request for url and delivers the result to listener rather than to a
     * view. The Context only ties the request to a lifecycle.
     */
    fun preloadFile(
        context: Context,
        url: String?,
        listener: RequestCallback<File>
    ) {
        Glide.with(context)
            .asFile()
            .load(url)
            .intoTarget(listener)
    }

    /**
     * Loads a file with buildFilterOptions, so the intensity and colour-overlay transformations
     * apply with no crop mode set; listener sees the result.
     */
    fun loadFileWithFilter(
        context: Context,
        file: File?,
        view: ImageView,
        listener: RequestCallback<Drawable>?
    ) {
        val options = buildFilterOptions()
        loadFileIntoView(context, file, options, view, listener)
    }

    /**
     * Circle-cropped drawable resource, with placeholder used for both drawables.
     */
    fun loadResourceCircle(
        context: Context,
        resId: Int,
        view: ImageView,
        placeholder: Int
    ) {
        val options = buildRequestOptions(
            placeholder,
            placeholder,
            isCircle = true,
            transformation = null
        )
        loadResourceIntoView(context, resId, options, view)
    }

    /**
     * Circle-cropped url with img_placeholder as the error drawable.
     */
    fun loadCircleDefault(
        context: Context,
        url: String?,
        view: ImageView
    ) {
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = true,
            transformation = null
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Circle-cropped bitmap shown through displayBitmap without a transition.
     */
    fun displayBitmapCircle(
        context: Context,
        bitmap: Bitmap?,
        view: ImageView,
        placeholder: Int
    ) {
        val options = buildRequestOptions(
            placeholder,
            placeholder,
            isCircle = true,
            transformation = null
        )
        displayBitmap(context, bitmap, options, view)
    }

    /**
     * Plain url load with no transformation and img_placeholder on error; the transition comes
     * from applyOptionsAndLoad.
     */
    fun loadDefaultPlaceholder(
        context: Context,
        url: String?,
        view: ImageView
    ) {
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = null
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Plain drawable-resource load with img_placeholder on error and no transition.
     */
    fun loadResourceDefault(
        context: Context,
        resId: Int,
        view: ImageView
    ) {
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = null
        )
        loadResourceIntoView(context, resId, options, view)
    }

    /**
     * Shows the ic_launcher mipmap cropped to a circle, with img_placeholder on error.
     */
    fun loadLauncherIcon(
        context: Context,
        view: ImageView
    ) {
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = true,
            transformation = null
        )
        loadResourceIntoView(context, R.mipmap.ic_launcher, options, view)
    }

    /**
     * Fit-center url load with no transformation and the DEFAULT disk strategy.
     */
    fun loadWithPlaceholders2(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        error: Int
    ) {
        val options = buildFitCenterOptions(
            placeholder = placeholder,
            error = error,
            isCircle = false,
            transformation = null
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Loads a GIF from url through loadGifIntoView; placeholder doubles as the error drawable, and
     * the options add normal priority and the low-memory format choice.
     */
    fun loadGifWithPlaceholderDefault(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int
    ) {
        val options = buildRequestOptions(
            placeholder,
            placeholder,
            isCircle = false,
            transformation = null
        )
        loadGifIntoView(context, url, options, view)
    }

    /**
     * Uses RadiusTransformation(radius) rather than the wasabeef rounding, applied after the
     * center-crop step that buildRequestOptions adds.
     */
    fun loadRoundedWithRadiusDefault(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        error: Int,
        radius: Int
    ) {
        val options = buildRequestOptions(
            placeholder,
            error,
            isCircle = false,
            transformation = RadiusTransformation(radius)
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Plain url load with placeholder passed for both drawables.
     */
    fun loadWithPlaceholder(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int
    ) {
        val options = buildRequestOptions(
            placeholder,
            placeholder,
            isCircle = false,
            transformation = null
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Plain url load with SimpleTransformation after the center-crop step and img_placeholder on
     * error.
     */
    fun loadDefault(
        context: Context,
        url: String?,
        view: ImageView
    ) {
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = false,
            transformation = SimpleTransformation()
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /**
     * Circle-cropped url with a border set by the caller. width is the stroke width given to
     * CircleBorderTransformation, and color is a resolved colour int, as the getColor results
     * elsewhere are, not a resource ID.
     */
    fun loadCircleWithBorder(
        context: Context,
        url: String?,
        view: ImageView,
        width: Float,
        color: Int
    ) {
        val transformation = CircleBorderTransformation(width, color)
        val options = buildRequestOptions(
            placeholder = R.mipmap.img_placeholder,
            error = R.mipmap.img_placeholder,
            isCircle = true,
            transformation = transformation
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /** Loads [url] (a link or a file path) into [view], showing [placeholder] (a colour or drawable) until then. */
    fun loadImage(context: Context, url: String?, view: ImageView, placeholder: Int = 0) {
        // Returns before Glide.with when the Activity is destroyed, as the other sinks do.
        if (context is Activity && context.isDestroyed) return
        val options = ImageRequestOptions()
        // A placeholder of 0 is skipped because resource ID 0 names no drawable; the options carry
        // nothing else, so this load has no crop, error drawable or transition.
        if (placeholder != 0) options.placeholder(placeholder)
        Glide.with(context).load(url).apply(options).into(view)
    }

    /** Loads [url] with rounded corners, [placeholder] showing while it loads and when it fails. */
    fun loadRoundedDefault(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        radius: Int,
        margin: Int,
        type: RoundedCornersTransformation.CornerType
    ) {
        // Passes placeholder as both arguments; buildRequestOptions adds the low-memory format
        // choice and the center-crop step ahead of the corners.
        val options = buildRequestOptions(
            placeholder = placeholder,
            error = placeholder,
            isCircle = false,
            transformation = RoundedCornersTransformation(radius, margin, type)
        )
        applyOptionsAndLoad(context, url, options, view)
    }

    /** Loads [url] with all corners rounded by [radiusDp]. */
    fun loadRoundImage(context: Context, url: String?, view: ImageView, radiusDp: Int) {
        // Uses placeholder 0 and margin 0 and converts the dp radius with DensityUtils.dp2px,
        // because RoundedCornersTransformation works in pixels. Under the usual dp rule, radiusDp
        // 8 on a density-2.0 screen gives 16.
        loadRoundedDefault(
            context, url, view, 0, DensityUtils.dp2px(radiusDp, context), 0,
            RoundedCornersTransformation.CornerType.ALL
        )
    }

    /** Loads [url] into [view] with rounded corners of [radius] px, [placeholder] while loading. */
    fun loadRoundedImage(context: Context, url: String?, view: ImageView, radius: Int, placeholder: Int) =
        loadRoundedWithPlaceholder(context, url, view, radius, 0, placeholder)

    /** Loads [url] into [view] with [placeholder] while loading and [error] when it fails. */
    fun loadWithPlaceholders(context: Context, url: String?, view: ImageView, placeholder: Int, error: Int) {
        // Goes through buildRequestOptions, so even this plain load gets the format choice and
        // normal priority.
        val options = buildRequestOptions(placeholder, error, isCircle = false, transformation = null)
        applyOptionsAndLoad(context, url, options, view)
    }

}
