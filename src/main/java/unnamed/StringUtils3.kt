package unnamed

/** String checks. */
object StringUtils3 {

    /** Whether the text is an http or https address. */
    @JvmStatic
    fun isUrl(text: String?): Boolean =
        text != null && (text.startsWith("http://", ignoreCase = true) || text.startsWith("https://", ignoreCase = true))
}
