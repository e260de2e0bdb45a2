package unnamed

/** Builds a download address from a material's URL and an optional query. */
object UrlHelper {
    @JvmStatic
    fun buildUrl(url: String?, query: String?): String {
        val base = url ?: ""
        if (query.isNullOrEmpty()) return base
        return base + (if (base.contains('?')) "&" else "?") + query
    }
}
