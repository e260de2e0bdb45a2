/*
 * Null and "" count as empty; blank text such as " " does not.
 */
package unnamed

/** Empty-text checks. */
object StringUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
