/*
 * Treats null and "" as empty; a lone space is not empty.
 */
package unnamed

/** Empty-text checks. */
object TextUtil {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
