/*
 * A Glide bitmap transformation that centre-crops a bitmap to the target size and then rounds its
 * corners. The radius is given in dp and turned into pixels once, when the object is made, and the
 * cache key, equality and hash all use that pixel value.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Crops a picture to the view's size (centre crop) and rounds its corners by [radiusDp] dp. */
class RoundedCornersTransform(context: Context, private val radiusDp: Int) : BitmapTransformation() {

    /**
     * Pixels are dp times the screen density: 8 dp at density 3.0 gives 24.0, and transform drops
     * any fraction when it passes the radius on.
     */
    private val radiusPx: Float = radiusDp * context.resources.displayMetrics.density

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(
            pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight), radiusPx.toInt()
        )

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radiusPx).toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransform && other.radiusPx == radiusPx

    override fun hashCode(): Int = ID.hashCode() * 31 + radiusPx.hashCode()

    private companion object {
        const val ID = "unnamed.RoundedCornersTransform"
    }
}
