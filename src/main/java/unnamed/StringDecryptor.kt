package unnamed

/** Hidden-string helper: the hidden text was taken out of the files, so this returns the text it is given, unchanged. */
object StringDecryptor {
    @JvmStatic
    fun decrypt(text: String, key: String): String = text
}
