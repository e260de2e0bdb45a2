package unnamed

/** A backend answer's callback (see HttpCallback): [onResponse] gets the parsed answer. */
abstract class ResponseCallback<T> : HttpCallback<T>() {
    abstract fun onResponse(result: T)

    override fun onSuccess(result: T) = onResponse(result)
}
