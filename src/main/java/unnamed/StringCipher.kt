package unnamed

/** Hidden-string helper: the hidden text was taken out of the files, so this returns the text it is given, unchanged. */
object StringCipher {
    @JvmStatic
    fun decode(text: String, key: String): String = text
    @JvmStatic
    fun decrypt(text: String, key: String): String = text
    @JvmStatic
    fun W7C(text: String, key: String): String = text
}
