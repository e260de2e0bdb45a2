/*
 * A Glide transformation. The dp radius is turned into pixels once, and the corners are rounded
 * through TransformationUtils using the pool Glide passes in.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds an image's corners by [radiusDp] density-independent pixels of [context]'s screen. */
class CornerTransformation(context: Context?, radiusDp: Int) : BitmapTransformation() {

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28. Without a
     * context the value is used as pixels.
     */
    private val radius: Int =
        if (context == null) radiusDp else (radiusDp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * A radius of zero or less returns the input bitmap unchanged.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        if (radius <= 0) toTransform else TransformationUtils.roundedCorners(pool, toTransform, radius)

    /**
     * The cache key, equals and hashCode all depend only on the pixel radius, so Glide's caches
     * treat instances with equal radii as the same transformation.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("CornerTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CornerTransformation && other.radius == radius

    override fun hashCode(): Int = radius
}
