package unnamed

/**
 * An HttpCallback whose subclasses may take the answer in onNext instead of onSuccess.
 */
abstract class ResponseSubscriber<T> : HttpCallback<T>() {

    override fun onSuccess(result: T) {
        onNext(result)
    }

    open fun onNext(t: T) {
    }
}
