package unnamed

/** Text checks. */
object StringChecker {
    /** True when [text] has at least one character. */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
