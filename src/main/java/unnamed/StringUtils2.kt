package unnamed

/** Null-safe string checks. */
object StringUtils2 {

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** Whether the text has anything but white space. */
    @JvmStatic
    fun hasValue(text: CharSequence?): Boolean = !text.isNullOrBlank()


    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
