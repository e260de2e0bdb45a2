package unnamed

/** Picks the picture of an ad: the first of its picture list when it has one, else its single picture. */
object AdPictureHelper {
    @JvmStatic
    fun pickPictureUrl(pictures: List<String>?, picture: String?): String? =
        pictures?.firstOrNull { it.isNotEmpty() } ?: picture
}
