/*
 * Writes typed values as query parameters into the inherited uriBuilder. Every method returns
 * early on a null value, so no key is set for it.
 */
package unnamed

open class QueryParamAppender : UriBuilderBase() {

    override fun appendStringParam(name: String, value: String?, encoded: Boolean) {
        if (value == null) return
        // Only this method can use the encoded setter. The boolean, number and nullable-string
        // methods always use the plain setter.
        if (encoded) {
            uriBuilder.setEncodedQueryParameter(name, value)
        } else {
            uriBuilder.setQueryParameter(name, value)
        }
    }

    override fun appendBooleanParam(name: String, value: Boolean?) {
        value ?: return
        uriBuilder.setQueryParameter(name, value.toString())
    }

    override fun appendNumberParam(name: String, number: Number?) {
        number ?: return
        uriBuilder.setQueryParameter(name, number.toString())
    }

    override fun appendNullableString(name: String, value: String?) {
        if (value == null) return
        uriBuilder.setQueryParameter(name, value)
    }
}
