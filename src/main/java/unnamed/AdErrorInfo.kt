package unnamed

/** Why an ad could not be loaded or shown: its code and message. */
class AdErrorInfo(private val code: Int, private val message: String?) {
    fun errorCode(): Int = code

    fun errorMessage(): String? = message

    override fun toString(): String = "$code-$message"
}
