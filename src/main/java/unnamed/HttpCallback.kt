package unnamed

import io.reactivex.functions.Consumer

/**
 * Receives a backend request's parsed answer. RetrofitHelper parses the body into the type this
 * callback's subclass names (e.g. HttpCallback<HttpResult<LoginResponse>>), and calls onSuccess only
 * for an answer whose code is 0; failures go to the request's error consumer.
 */
abstract class HttpCallback<T> : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t)
    }

    abstract fun onSuccess(result: T)
}
