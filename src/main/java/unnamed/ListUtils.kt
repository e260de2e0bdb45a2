package unnamed

/** Small list helpers: building a list of values and checking for emptiness. */
object ListUtils {
    @JvmStatic
    fun <T> listOf(vararg items: T): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> toList(vararg items: T): MutableList<T> = items.toMutableList()

    @JvmStatic
    fun <T> singleList(item: T): MutableList<T> = mutableListOf(item)

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
