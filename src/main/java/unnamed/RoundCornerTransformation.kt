/*
 * A Glide bitmap transformation that rounds a bitmap's corners by a fixed pixel radius and ignores
 * the requested output size. Its cache key, equality and hash depend on the radius alone, so
 * instances with the same radius share cached results.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Rounds an image's corners by [radius] pixels. */
class RoundCornerTransformation(private val radius: Int) : BitmapTransformation() {

    constructor(context: android.content.Context?, radius: Int) : this(radius)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // A radius of 12 gives the key text RoundCornerTransformation12.
        messageDigest.update("RoundCornerTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is RoundCornerTransformation && other.radius == radius

    override fun hashCode(): Int = radius
}
