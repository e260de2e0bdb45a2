package unnamed

import androidx.annotation.DrawableRes

/** One card of the VIP rights gallery: its icon and two lines of text. */
data class GalleryItem(
    @DrawableRes val iconRes: Int,
    val primaryText: String,
    val subText: String,
)
