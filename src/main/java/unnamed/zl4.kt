package unnamed

/** Hidden-string helper: the hidden text was taken out of the files, so this returns the text it is given, unchanged. */
object zl4 {
    @JvmStatic
    fun W7C(text: String, key: String): String = text
}
