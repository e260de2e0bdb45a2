package unnamed

/** Names used in debug text. */
object DebugStrings {
    fun classSimpleName(any: Any): String = any.javaClass.simpleName
}
