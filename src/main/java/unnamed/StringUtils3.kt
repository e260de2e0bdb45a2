package unnamed

/** String checks. */
object StringUtils3 {

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    /** Whether the text is an http or https address. */
    @JvmStatic
    fun isUrl(text: String?): Boolean =
        text != null && (text.startsWith("http://", ignoreCase = true) || text.startsWith("https://", ignoreCase = true))
}
