package unnamed

/** A page told that the request of [tag] ended without an answer to show. */
interface LoadingView {
    fun finishLoading(tag: String)
}
