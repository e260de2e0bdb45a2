/*
 * True for text with at least one character, even spaces.
 */
package unnamed

/** Text checks. */
object TextCheck {
    @JvmStatic
    fun notEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
