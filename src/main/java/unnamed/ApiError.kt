package unnamed

/**
 * An error of a backend or cloud AI call, as the pages show and log it: its code (or source), the message
 * to show, and the detail for the log.
 */
class ApiError(
    val code: String,
    val message: String,
    val detail: String = "$code:$message",
) {
    fun errorCode(): String = code

    fun errorMessage(): String = message

    /** The message for a toast. */
    fun toastMessage(): String = message

    fun serverMessage(): String = detail

    /** The detail for the log, as the effect pages name it. */
    val reason: String
        get() = detail

    fun displayMessage(): String = message

    fun errorDetail(): String = detail
}
