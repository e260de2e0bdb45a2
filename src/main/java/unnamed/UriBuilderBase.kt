package unnamed

import okhttp3.HttpUrl

/** Adds query parameters of several kinds to a URL being built; subclasses decide how each is added. */
abstract class UriBuilderBase {
    protected var uriBuilder: HttpUrl.Builder = HttpUrl.Builder()

    abstract fun appendStringParam(name: String, value: String?, encoded: Boolean)

    abstract fun appendBooleanParam(name: String, value: Boolean?)

    abstract fun appendNumberParam(name: String, number: Number?)

    abstract fun appendNullableString(name: String, value: String?)
}
