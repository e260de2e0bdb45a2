package unnamed

/** Whether a text matches a regular expression. */
object TextMatcher {
    @JvmStatic
    fun matches(text: String, regex: String): Boolean = Regex(regex).matches(text)
}
