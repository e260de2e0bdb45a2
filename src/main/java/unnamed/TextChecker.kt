package unnamed

/** Checks that a text holds something. */
object TextChecker {
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
