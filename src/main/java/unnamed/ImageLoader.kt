package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quaronia.finevideo.R
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** Loads pictures into image views with Glide: avatars, covers, bordered faces and rounded pictures. */
object ImageLoader {

    /** Glide's request manager for [context]. */
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    /** Loads [url]; [circleCrop] crops it to a circle; [skipMemoryCache] reads it again each time. */
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView, circleCrop: Boolean, skipMemoryCache: Boolean) {
        var options = RequestOptions().skipMemoryCache(skipMemoryCache)
        if (circleCrop) options = options.transform(CircleCrop())
        Glide.with(context).load(url).apply(options).into(view)
    }

    /** Loads [url] cropped to a circle with a border [borderWidthDp] dp wide in [borderColor]. */
    @JvmStatic
    fun loadWithBorder(context: Context, url: String?, view: ImageView, borderWidthDp: Float, borderColor: Int) {
        val borderPx = (borderWidthDp * context.resources.displayMetrics.density).toInt()
        Glide.with(context).load(url)
            .apply(RequestOptions.bitmapTransform(CropCircleWithBorderTransformation(borderPx, borderColor)))
            .into(view)
    }

    /** Loads a user's avatar as a circle, with [placeholder] while loading and [error] when it fails. */
    @JvmStatic
    fun loadAvatar(context: Context, url: String?, view: ImageView, placeholder: Int, error: Int) {
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(placeholder).error(error).transform(CircleCrop()))
            .into(view)
    }

    /** Shows the default avatar. */
    @JvmStatic
    fun loadDefaultAvatar(context: Context, view: ImageView) {
        Glide.with(context).load(R.mipmap.ic_mine_default_avatar)
            .apply(RequestOptions().transform(CircleCrop()))
            .into(view)
    }

    /** Loads a template's cover: the animated cover when there is one, else the still one. */
    @JvmStatic
    fun loadCover(context: Context, placeholder: Int, coverUrl: String?, coverGifUrl: String?, view: ImageView) {
        val url = if (!coverGifUrl.isNullOrEmpty()) coverGifUrl else coverUrl
        Glide.with(context).load(url)
            .apply(RequestOptions().placeholder(placeholder))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(view)
    }

    /** Loads [path] centre-cropped with the corners of [cornerType] rounded by [radius] px, [placeholder] while loading. */
    @JvmStatic
    fun loadRoundedCorner(
        context: Context,
        path: String?,
        view: ImageView,
        placeholder: Int,
        radius: Int,
        margin: Int,
        cornerType: RoundedCornersTransformation.CornerType,
    ) {
        Glide.with(context).load(path)
            .apply(
                RequestOptions().placeholder(placeholder)
                    .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(radius, margin, cornerType)))
            )
            .into(view)
    }

    /** Loads [url] with the corners of [cornerType] rounded by [radius] px, [placeholder] while loading. */
    @JvmStatic
    fun load(
        context: Context,
        url: String?,
        view: ImageView,
        placeholder: Int,
        radius: Int,
        margin: Int,
        cornerType: RoundedCornersTransformation.CornerType,
    ) = loadRoundedCorner(context, url, view, placeholder, radius, margin, cornerType)
}
