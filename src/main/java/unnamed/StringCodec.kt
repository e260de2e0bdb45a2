package unnamed

/** Hidden-string helper: the text was taken out of the files, so it gives back the text it is given. */
object StringCodec {
    @JvmStatic
    fun decode(text: String, key: String): String = text
}
